/*
 * Zero-argument callable that selects its item by writing its index into the owner's selected
 * index.
 */
package app.chart

class ChartItemClickHandler(
    val owner: IntervalSelectorState,
    val index: Int,
    val onClick: (ChartIntervalPreset) -> Unit,
    val item: ChartIntervalPreset
) : () -> Unit
{
    override fun invoke()
    {
        // Runs before the callback, so onClick already sees this index as the current selection.
        owner.selectedIndex = index
        onClick(item)
    }
}
