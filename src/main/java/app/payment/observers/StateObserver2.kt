/*
 * Turns each DaldaLixValues into a dialog through toDaldaLixDialog with the fragment's context and
 * shows it with the displayer's showError, attaching no extra callbacks.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import norvatra.DaldaLixValues
import norvatra.toDaldaLixDialog

class StateObserver2(
    private val displayer: LoadingErrorSuccessDisplayer,
    private val fragment: PaymentCardsFragment
) : Observer<DaldaLixValues> {
    override fun onChanged(value: DaldaLixValues) {
        val dialog = toDaldaLixDialog(value, fragment.requireContext())
        displayer.showError(dialog)
    }
}
