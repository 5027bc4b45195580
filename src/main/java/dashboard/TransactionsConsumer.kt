package dashboard

import apierrors.WalletError
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import failure.Failure
import outcome.Outcome
import transactionlist.TransactionItem

/** Shows the list; a failure goes to the error report and the list stays as it was. */
class TransactionsConsumer(private val model: BasePelleLioViewModel) {
    fun invoke(result: Outcome<Failure<WalletError>, List<TransactionItem>>) {
        model._isLoading.m(false)
        when (result) {
            is Outcome.Succeeded -> model._transactionList.m(result.value)
            is Outcome.Failed -> BasePelleLioViewModel.onServerError(model, result.error)
        }
    }
}
