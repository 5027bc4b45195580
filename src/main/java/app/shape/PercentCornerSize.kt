/*
 * A corner radius given as a percentage of the shape's smaller side. The constructor throws
 * IllegalArgumentException outside 0 to 100, and equality needs the exact same float under
 * Float.compareTo.
 */
package app.shape

import geometry.minDimension
import ui.units.UnitConverter

class PercentCornerSize(val percent: Float) : CornerSize {

    init {
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Long, density: UnitConverter): Float {
        // Percent is based on the smallest dimension
        val size = shapeSize.minDimension()
        // For example, 25 percent with a smaller dimension of 80 gives 80 * 0.25 = 20 px.
        return size * (percent / 100)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        if (percent.compareTo(other.percent) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }

}
