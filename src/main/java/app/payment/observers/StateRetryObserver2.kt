/*
 * Builds an error dialog from each DaldaLixValues and shows it with the displayer's showError.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import norvatra.DaldaLixValues
import norvatra.toDaldaLixDialog

class StateRetryObserver2(
    private val displayer: LoadingErrorSuccessDisplayer,
    private val fragment: PaymentCardsFragment
) :
    Observer<DaldaLixValues> {
    override fun onChanged(value: DaldaLixValues) {
        val dialog = toDaldaLixDialog(value, fragment.requireContext()).apply {
            // The secondary button gets a RetryButtonListener, so tapping it hides the displayer's
            // loading state.
            secondaryListener = RetryButtonListener(displayer)
        }
        displayer.showError(dialog)
    }
}
