/*
 * Selects the measurables tagged as selection backgrounds, so the interval selector can size them
 * separately.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId

internal object BackgroundFilter : (Measurable) -> Boolean {
    override fun invoke(measurable: Measurable) =
        measurable.layoutId == ChartClickTarget.BACKGROUND
}
