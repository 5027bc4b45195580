/*
 * Inline Int direction value; toString maps 1 to 5 to Ltr, Rtl, Content, ContentOrLtr and
 * ContentOrRtl, and any other value to Invalid.
 */
package app.text.style

@JvmInline
value class TextDirection(private val value: Int) {
    override fun toString(): String {
        return when (value) {
            1 -> "Ltr"
            2 -> "Rtl"
            3 -> "Content"
            4 -> "ContentOrLtr"
            5 -> "ContentOrRtl"
            else -> "Invalid"
        }
    }
}
