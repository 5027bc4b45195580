/*
 * Turns GenericSuccessValues into a built DaldaLix value and stores it in the view model's
 * authorizeResult, which PaymentContent collects for the screen. Dismissing the result always
 * leads to PayloadRetryAction.
 */
package app.payment.authorize

import credit.state.DaldaLixBuilder2
import credit.state.GenericSuccessValues

internal class GenericSuccessHandler(
    private val viewModel: AuthorizePaymentViewModel
) : (GenericSuccessValues) -> Unit {
    override fun invoke(genericSuccessValues: GenericSuccessValues) {
        val builder = DaldaLixBuilder2()
        builder.setAutoDismiss(genericSuccessValues.autoDismiss)
        // When the text or button values are null, the builder call is skipped and the builder
        // keeps its defaults.
        genericSuccessValues.daldaLixTextValues?.let { textValues ->
            builder.withDaldaLixTextValues(DaldaLixTextApplier(textValues))
        }
        genericSuccessValues.daldaLixButtonValues?.let { buttonValues ->
            builder.withDaldaLixButtonValues(
                DaldaLixConfigurer(
                    buttonValues,
                    this.viewModel
                )
            )
        }
        builder.onDismiss = PayloadRetryAction(this.viewModel)
        // This is set last, so the published value already carries the auto-dismiss flag, the
        // optional values and the dismiss action.
        this.viewModel.authorizeResult.value = builder.build()
    }
}
