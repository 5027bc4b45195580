/*
 * Wraps an integer input mode code and compares instances by that code alone. toString shows 1 as
 * Touch, 2 as Keyboard and any other code as Error.
 */
package app.input

class InputMode(val code: Int) {

    override fun equals(other: Any?): Boolean =
        other is InputMode
                && code == other.code

    override fun hashCode(): Int =
        code.hashCode()

    override fun toString(): String =
        when {
            code == 1 -> "Touch"
            code == 2 -> "Keyboard"
            else -> "Error"
        }
}
