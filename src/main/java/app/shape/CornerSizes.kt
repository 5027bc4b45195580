package app.shape

import ui.units.UnitConverter

object CornerSizes {
    /** A [CornerSize] that defines the corner radius as a percentage of the shape's smallest side. */
    fun percent(percent: Int): PercentCornerSize {
        // Values outside 0..100 throw from PercentCornerSize's init check.
        return PercentCornerSize(percent.toFloat())
    }

    /**
     * A [CornerSize] that defines the corner radius as zero.
     */
    val ZERO: CornerSize = object : CornerSize {
        // Shape size and density are both ignored, so the radius is 0 at any size.
        override fun toPx(shapeSize: Long, density: UnitConverter): Float {
            return 0f
        }

        override fun toString(): String {
            return "ZeroCornerSize"
        }
    }
}
