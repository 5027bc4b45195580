/*
 * Holds a value that may be null and compares by that value. Two wrappers around null are
 * therefore equal, and both hash to 0.
 */
package app.reactive2

public class NullableWrapper<out T>(public val value: T?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is NullableWrapper<*>) {
            return false
        }

        if (value != other.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null maps to 0, which keeps hashCode consistent with equals treating two null values as
        // equal.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NullableWrapper(value=$value)"
    }
}
