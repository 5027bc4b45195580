package dashboard

import apierrors.WalletError
import com.galnobex.domain.money.Money
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallets.domain.model.WalletBalances
import failure.Failure
import failure.ThrowableFailure
import outcome.Outcome

/** The main balance: the first of the wallet balances. Failures pass on unchanged. */
class BalancesMapper(private val model: BasePelleLioViewModel) :
    (Outcome<Failure<WalletError>, WalletBalances>) -> Outcome<Failure<WalletError>, Money> {
    override fun invoke(result: Outcome<Failure<WalletError>, WalletBalances>): Outcome<Failure<WalletError>, Money> =
        when (result) {
            is Outcome.Failed -> result
            is Outcome.Succeeded -> Outcome.Succeeded(result.value.balances.first())
        }
}

/** An error in the stream becomes a failed outcome, so the pipeline keeps running to its end. */
object BalancesSelector : (Throwable) -> Outcome<ThrowableFailure, Nothing> {
    override fun invoke(throwable: Throwable): Outcome<ThrowableFailure, Nothing> = Outcome.Failed(ThrowableFailure(throwable))
}

typealias TransactionsSelector = BalancesSelector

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
