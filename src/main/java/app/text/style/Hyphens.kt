/*
 * Inline Int hyphenation setting; toString names 1 None, 2 Auto and any other value Invalid.
 */
package app.text.style

@JvmInline
value class Hyphens(private val value: Int) {
    override fun toString(): String {
        return when (value) {
            1 -> "Hyphens.None"
            2 -> "Hyphens.Auto"
            else -> "Invalid"
        }
    }
}
