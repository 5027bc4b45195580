package ui.units

inline class Dp(val value: Float) : Comparable<Dp> {

    override operator fun compareTo(other: Dp): Int = this.value.compareTo(other.value)

    override fun toString(): String = formatDp(value)

    companion object {
        /** Equal as Float.compareTo sees them, so NaN equals NaN. */
        fun compareFloats(a: Float, b: Float): Boolean = a.compareTo(b) == 0
    }
}

/**
 * NaN prints as Dp.Unspecified; 1.5 prints as 1.5.dp.
 */
private fun formatDp(dp: Float): String = if (dp.isNaN()) "Dp.Unspecified" else "$dp" + ".dp"
