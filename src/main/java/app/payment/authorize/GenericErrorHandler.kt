package app.payment.authorize

import credit.state.ErrorValuesBuilder as GenericErrorBuilder
import credit.state.GenericErrorValues

/**
 * Turns error values into the UI error state. Text and buttons are configured only when present,
 * and the result replaces any earlier authorizeResult.
 */
internal class GenericErrorHandler(
    private val viewModel: AuthorizePaymentViewModel,
) : (GenericErrorValues) -> Unit {

    override fun invoke(data: GenericErrorValues) {
        // 1. Initialize the root builder
        val builder = GenericErrorBuilder().apply {
            // Auto-dismiss is always applied, even when there are no text or button values.
            setAutoDismiss(data.autoDismiss)

            // 2. Delegate to nested bounded scopes and updaters if data exists
            data.daldaLixTextValues?.let { textValues ->
                withDaldaLixTextValues(DaldaLixTextUpdater(textValues))
            }

            data.daldaLixButtonValues?.let { buttonValues ->
                withDaldaLixButtonValues(DaldaLixConfigurer(buttonValues, viewModel))
            }
        }

        // 3. Assign the built values to the UI state
        viewModel.authorizeResult.value = builder.build()
    }
}
