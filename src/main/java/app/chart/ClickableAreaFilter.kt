/*
 * Selects the measurables tagged as click targets, so the interval selector can measure them at
 * background size.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId

internal object ClickableAreaFilter : (Measurable) -> Boolean {
    override fun invoke(measurable: Measurable) =
        measurable.layoutId == ChartClickTarget.CLICKABLE_AREA
}
