package app.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * Measure scope of a [LayoutNode]: direction, density and font scale are copied in from the
 * measure pass before the measure block runs.
 */
class LayoutScope : MeasureScope {
    override var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    override var density: Float = 1f
    override var fontScale: Float = 1f
}
