package app.payment.authorize

import credit.state.DaldaLixButtonValues

class ClearStateAction(
    private val config: DaldaLixButtonValues,
    private val viewModel: AuthorizePaymentViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        // The provider runs first, only when set, and its result is ignored.
        config.primaryEnabledProvider?.invoke()
        val currentInfo = viewModel.uiState.value.info
        // Only the info and the final flag are set; the remaining parameters keep their defaults
        viewModel.uiState.value = PaymentState.Dismissed(currentInfo, isError = true)
        // Always reports the action as handled.
        return true
    }
}
