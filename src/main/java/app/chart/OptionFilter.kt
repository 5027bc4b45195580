/*
 * Selects measurables tagged as option labels, which are measured first to find sizes.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId

internal object OptionFilter : (Measurable) -> Boolean {
    override fun invoke(measurable: Measurable) =
        measurable.layoutId == ChartClickTarget.OPTION
}
