/*
 * Callback that fires the view model's backEvent with a Unit value when invoked.
 */
package app.priderel

import app.livedata.ConversionUtils

class NavigateBackReference(
    private val viewModel: EditLoyaltyCardViewModel
) : Function0<Unit> {

    override fun invoke() {
        ConversionUtils.setUnitValue(viewModel.backEvent)
    }
}
