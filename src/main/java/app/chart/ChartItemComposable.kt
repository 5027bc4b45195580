/*
 * Callable object that holds an enabled flag, selector state, index, callback and preset item, and
 * when the composer invokes it, composes a ClickableArea from those five values.
 */
package app.chart

import androidx.compose.runtime.Composer
import l1.compose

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
        // The incoming `changed` argument is ignored.
        composer.compose { ClickableArea(enabled, owner, index, onClick, item) }
    }
}
