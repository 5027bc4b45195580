/*
 * Holds one rotary scroll event as an immutable value. Two instances are equal exactly when all
 * three fields match, and hashCode mixes those same fields.
 */
package app.rotary

/**
 * A rotary scroll event with its vertical and horizontal scroll amounts in pixels and its uptime.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long,
) {
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis
    }

    override fun hashCode(): Int {
        // The field hashes combine as (v*31 + h)*31 + t. For example, with both pixel values at 0f
        // and uptimeMillis 5, the result is 5.
        var result = verticalScrollPixels.hashCode() * 31
        result = (result + horizontalScrollPixels.hashCode()) * 31
        return uptimeMillis.hashCode() + result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
    }
}
