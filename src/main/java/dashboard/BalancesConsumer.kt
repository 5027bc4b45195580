package dashboard

import apierrors.WalletError
import com.galnobex.domain.money.Money
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import failure.Failure
import outcome.Outcome

/** Shows the balance and enables sending and receiving; a failure goes to the error report. */
class BalancesConsumer(private val model: BasePelleLioViewModel) {
    fun invoke(result: Outcome<Failure<WalletError>, Money>) {
        model._isLoading.m(false)
        when (result) {
            is Outcome.Succeeded -> {
                model.balanceLiveData.m(result.value)
                model._isReceiveButtonEnabled.m(true)
                model._isSendButtonEnabled.m(true)
            }
            is Outcome.Failed -> BasePelleLioViewModel.onServerError(model, result.error)
        }
    }
}
