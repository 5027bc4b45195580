/*
 * Measures each selection background at exactly the given width and height, so every background
 * matches the largest option plus padding, whatever its own content.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class MeasureAtConstraints(
    private val backgroundWidth: Int,
    private val backgroundHeight: Int
) :
    (Measurable) -> Placeable {
    override fun invoke(measurable: Measurable): Placeable {
        return measurable.measure(
            Constraints.fixed(
                backgroundWidth,
                backgroundHeight
            )
        )
    }
}
