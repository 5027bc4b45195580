/*
 * Sets loading only when accepted is true and termsAccepted holds false, not null.
 */
package app.support

class ButtonEnabledUpdater(private val viewModel: LorviLioCalculatorViewModel): (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        viewModel._loading.value = accepted && viewModel.termsAccepted.value == false
    }

}
