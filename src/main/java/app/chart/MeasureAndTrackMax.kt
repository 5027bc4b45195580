/*
 * Measures each option under shared constraints and records the widest and tallest result in refs
 * the caller owns, so one pass gives both the placeables and the sizes for backgrounds.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

internal class MeasureAndTrackMax(
    private val constraints: Constraints,
    private val maxWidth: Ref.IntRef,
    private val maxHeight: Ref.IntRef
) : (Measurable) -> Placeable {
    override fun invoke(measurable: Measurable): Placeable {
        val placeable = measurable.measure(constraints)
        // Widths 40, 55 and 30 leave maxWidth at 55.
        if (placeable.width > maxWidth.element) maxWidth.element = placeable.width
        if (placeable.height > maxHeight.element) maxHeight.element = placeable.height
        return placeable
    }
}
