package ui.units

inline class Dp(val value: Float) : Comparable<Dp> {

    override operator fun compareTo(other: Dp): Int = this.value.compareTo(other.value)

    override fun toString(): String = formatDp(value)
}

/**
 * NaN prints as Dp.Unspecified; 1.5 prints as 1.5.dp.
 */
private fun formatDp(dp: Float): String = if (dp.isNaN()) "Dp.Unspecified" else "$dp" + ".dp"
