/*
 * Ends the balance pipeline by showing each result on the dashboard view model.
 */
package dashboard

import apierrors.WalletError
import com.galnobex.domain.money.Money
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import failure.Failure
import outcome.Outcome

/** Shows the balance; a failure goes to the error report. */
class BalancesConsumer(private val model: BasePelleLioViewModel) {
    fun invoke(result: Outcome<Failure<WalletError>, Money>) {
        // Cleared before the branch, so the spinner stops after a failure as well as after a
        // success.
        model._isLoading.m(false)
        when (result) {
            is Outcome.Succeeded -> model.balanceLiveData.m(result.value)
            is Outcome.Failed -> BasePelleLioViewModel.onServerError(model, result.error)
        }
    }
}
