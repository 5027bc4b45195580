package app.payment.authorize

import com.galnobex.domain.money.toMoney
import com.galnobex.ui.payment.top_up.TopUpActivity
import java.math.RoundingMode

/** Confirm on the sheet: asks for authentication again, keeping the info shown. */
internal class ShowRetryStateAction(private val fragment: AuthorizePaymentDialogFragment) : () -> Unit {
    override fun invoke() {
        val state = fragment.viewModel.uiState
        state.value = PaymentState.Authorizing(info = state.value.info)
    }
}

/**
 * Top-up on the sheet: the dialog can't be cancelled until the top-up answers, and the amount asked
 * for is rounded up to whole tens, e.g. 123.45 becomes 130.
 */
internal class TopUpLaunchAction(private val fragment: AuthorizePaymentDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.isCancelable = false
        val amount = fragment.viewModel.amount
        fragment.topUpLauncher.launch(TopUpActivity.Input(amount.value.setScale(-1, RoundingMode.UP).toMoney(amount.currency), false))
    }
}

/** Close on the sheet. */
internal class DismissFragmentAction(private val fragment: AuthorizePaymentDialogFragment) : () -> Unit {
    override fun invoke() = fragment.dismissAllowingStateLoss()
}
