/*
 * Horizontal scale and skew for text, defaulting to scale 1 and no skew; None is that identity
 * value.
 */
package app.text.style

data class TextGeometricTransform(
    val scaleX: Float = 1f,
    val skewX: Float = 0f
) {
    // Plain float comparison, unlike the generated equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        // With primitive comparison, a skewX of NaN on both sides compares unequal, while 0.0 and
        // -0.0 compare equal.
        if (scaleX != other.scaleX) return false
        return skewX == other.skewX
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        val None: TextGeometricTransform = TextGeometricTransform(1.0f, 0.0f)
    }
}
