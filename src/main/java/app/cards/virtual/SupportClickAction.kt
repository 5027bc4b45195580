/*
 * Fires the view model's top-up event with a Unit value when invoked.
 */
package app.cards.virtual

import app.livedata.setUnitValue

internal class SupportClickAction(
    val viewModel: EmptyVirtualCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.topUpEvents.setUnitValue()
    }
}
