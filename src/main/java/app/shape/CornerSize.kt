package app.shape

import ui.units.UnitConverter

/**
 * shapeSize is a Long; PercentCornerSize reads its smaller side through minDimension.
 */
interface CornerSize {
    /* Calculates the effective [Float] radius to be applied for the corner. */
    fun toPx(shapeSize: Long, density: UnitConverter): Float
}
