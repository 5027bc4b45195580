/*
 * Default option callback that does nothing with the chosen preset.
 */
package app.chart

internal object IgnoreOptionClick : (ChartIntervalPreset) -> Unit {
    override fun invoke(p1: ChartIntervalPreset) = Unit
}
