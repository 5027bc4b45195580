package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import norvatra.DaldaLixValues
import norvatra.toDaldaLixDialog

/**
 * This observer turns each DaldaLixValues into a dialog shown as the default error.
 */
class DaldaLixObserver(
    private val displayer: LoadingErrorSuccessDisplayer,
    private val fragment: PaymentCardsFragment
) :
    Observer<DaldaLixValues> {
    override fun onChanged(value: DaldaLixValues) {
        // requireContext throws if the fragment is detached when a value arrives.
        val dialog = toDaldaLixDialog(value, fragment.requireContext())
        displayer.showError(dialog)
    }
}
