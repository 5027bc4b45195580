/*
 * Shows each DaldaLixValues as an error dialog built in the fragment's context and passed to the
 * displayer's showError.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import norvatra.DaldaLixValues
import norvatra.toDaldaLixDialog

class StateRetryObserver(
    private val displayer: LoadingErrorSuccessDisplayer,
    private val fragment: PaymentCardsFragment
) :
    Observer<DaldaLixValues> {
    override fun onChanged(value: DaldaLixValues) {
        val dialog = toDaldaLixDialog(value, fragment.requireContext()).apply {
            // Cancelling the dialog runs ErrorRetryAction, which hides the displayer's loading
            // state.
            onCancelCallback = ErrorRetryAction(displayer)
        }
        displayer.showError(dialog)
    }
}
