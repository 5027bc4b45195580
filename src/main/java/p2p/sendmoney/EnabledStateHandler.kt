package p2p.sendmoney

import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/**
 * Posts whether the prompt should be shown and updates the prompt counter.
 */
internal class EnabledStateHandler(val viewModel: SendMoneyViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.toggleStateEvent.m(ToggleState(enabled))
        // The counter goes up on every check, whether the prompt is shown or not. The predicate
        // only allows the prompt while the counter is below two.
        viewModel.paymentArgs.freeBankTransferPromptPrefsManager.incrementCounter()
    }
}
