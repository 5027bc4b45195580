/*
 * A corner radius given in dp. toPx converts it through the given UnitConverter and ignores the
 * shape size. Equality uses Dp.compareFloats, while hashCode uses the raw float.
 */
package app.shape

import ui.units.Dp
import ui.units.UnitConverter

class DpCornerSize(val size : Float) : CornerSize {

    override fun toPx(shapeSize: Long, density: UnitConverter): Float = density.toPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (!Dp.compareFloats(size,other.size))return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }

}
