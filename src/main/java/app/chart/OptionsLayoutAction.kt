/*
 * Places the selector's three child groups, centering each child in its equal-width column:
 * backgrounds and click targets at the top, labels shifted down by the inner padding. List index
 * equals column index.
 */
package app.chart

import androidx.compose.ui.layout.Placeable

internal class OptionsLayoutAction(
    private val state: IntervalSelectorState,
    private val backgrounds: List<Placeable>,
    private val options: List<Placeable>,
    private val clickables: List<Placeable>,
    private val optionWidth: Int,
    private val optionHeight: Float,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {

        // A negative index means nothing is selected, so no background is placed; click targets
        // still are.
        if (state.selectedIndex >= 0) {
            backgrounds.forEachIndexed { index, placeable ->
                with(scope) {
                    // With columnWidth 100 and a 60-pixel background, index 1 goes to 200 - 50 -
                    // 30 = 120, centered on the column's midpoint 150.
                    placeable.place(
                        x = (index + 1) * optionWidth - (optionWidth / 2) - (placeable.width / 2),
                        y = 0
                    )
                }
            }
        }

        options.forEachIndexed { index, placeable ->
            with(scope) {
                placeable.place(
                    x = (index + 1) * optionWidth - (optionWidth / 2) - (placeable.width / 2),
                    y = optionHeight.toInt()
                )
            }
        }

        clickables.forEachIndexed { index, placeable ->
            with(scope) {
                placeable.place(
                    x = (index + 1) * optionWidth - (optionWidth / 2) - (placeable.width / 2),
                    y = 0
                )
            }
        }
    }
}
