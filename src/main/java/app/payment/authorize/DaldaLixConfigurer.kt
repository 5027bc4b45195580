/*
 * Fills a ButtonValuesBuilder from DaldaLixButtonValues by copying both button texts and replacing
 * each enabled provider with a handler built from the same state and view model. The secondary
 * handler runs the original callback, then moves the UI to Dismissed.
 */
package app.payment.authorize

import credit.state.ButtonValuesBuilder
import credit.state.DaldaLixButtonValues

internal class DaldaLixConfigurer(
    private val state: DaldaLixButtonValues,
    private val viewModel: AuthorizePaymentViewModel
) : (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        builder.primaryButtonText = this.state.primaryButtonText
        builder.primaryEnabledProvider = PrimaryButtonClickHandler(this.state, this.viewModel)
        builder.secondaryButtonText = this.state.secondaryButtonText
        builder.secondaryEnabledProvider = PayloadStateUpdater(this.state, this.viewModel)
    }
}
