/*
 * Converts each DaldaLixValues into a view built against the fragment's context and shows it
 * through the displayer's showFragment, rather than as an error dialog.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import norvatra.DaldaLixValues
import norvatra.toDaldaLixView

class ErrorMessageObserver(
    private val displayer: LoadingErrorSuccessDisplayer,
    private val fragment: PaymentCardsFragment
) :
    Observer<DaldaLixValues> {
    override fun onChanged(value: DaldaLixValues) {
        val view = value.toDaldaLixView(fragment.requireContext())
        displayer.showFragment(view.build())
    }
}
