/*
 * Inline Int alignment value; toString maps 1 to 6 to Left, Right, Center, Justify, Start and End,
 * and any other value to Invalid.
 */
package app.text.style

@JvmInline
value class TextAlign(private val value: Int) {
    override fun toString(): String {
        return when (value) {
            1 -> "Left"
            2 -> "Right"
            3 -> "Center"
            4 -> "Justify"
            5 -> "Start"
            6 -> "End"
            else -> "Invalid"
        }
    }
}
