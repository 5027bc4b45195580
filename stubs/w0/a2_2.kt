// Stand-in for Compose's SpacerMeasurePolicy under its shortened name (private to the library, so written here): a Spacer takes the fixed size of its constraints, else 0.
package w0

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object a2_2 : MeasurePolicy {
    @JvmField
    val a_5: MeasurePolicy = this

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        layout(
            if (constraints.hasFixedWidth) constraints.maxWidth else 0,
            if (constraints.hasFixedHeight) constraints.maxHeight else 0
        ) {}
}
