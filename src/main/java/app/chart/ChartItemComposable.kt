package app.chart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChartItemComposable(
    val enabled: Boolean,
    val owner: IntervalSelectorState,
    val index: Int,
    val onClick: (ChartIntervalPreset) -> Unit,
    val item: ChartIntervalPreset,
    val changedFlags: Int
) : (Composer, Int) -> Unit
{
    override fun invoke(
        composer: Composer,
        changed: Int
    )
    {
        // The incoming `changed` argument is ignored. The stored flags are passed on with their
        // lowest bit set.
        ClickableArea(enabled, owner, index, onClick, item, composer, updateChangedFlags(changedFlags or 0b1))
    }
}
