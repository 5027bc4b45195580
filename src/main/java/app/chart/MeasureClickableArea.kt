/*
 * Forces each click target to an exact size; the selector passes the background dimensions so the
 * tappable region matches the highlighted pill.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class MeasureClickableArea(
    private val constraintWidth: Int,
    private val constraintHeight: Int
) :
    (Measurable) -> Placeable {
    override fun invoke(measurable: Measurable): Placeable {
        return measurable.measure(
            Constraints.fixed(
                constraintWidth,
                constraintHeight
            )
        )
    }
}
