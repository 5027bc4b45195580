/*
 * Holds density and font scale. Equality compares both with Float.compareTo, so NaN equals NaN and
 * 0.0 differs from -0.0.
 */
package ui.units

/**
 * A [UnitConverter] holding fixed [density] and [fontScale] values.
 */
class UnitConverterImpl(
    override val density: Float,
    override val fontScale: Float
) : UnitConverter {

    override fun equals(other: Any?): Boolean =
        other is UnitConverterImpl &&
                this.density.compareTo(other.density) == 0 &&
                this.fontScale.compareTo(other.fontScale) == 0

    /**
     * Float.hashCode agrees with compareTo here, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityImpl(density=$density, fontScale=$fontScale)"
}
