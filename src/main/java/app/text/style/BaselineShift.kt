/*
 * Holds a baseline shift multiplier and prints it with its field name.
 */
package app.text.style

data class BaselineShift(val multiplier: Float) {
    override fun toString(): String {
        return "BaselineShift(multiplier=$multiplier)"
    }
}
