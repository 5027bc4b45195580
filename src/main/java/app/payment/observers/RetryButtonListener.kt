/*
 * Secondary-button listener for DaldaLix dialogs that hides the displayer's loading state when
 * clicked; StateRetryObserver2 attaches it.
 */
package app.payment.observers

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class RetryButtonListener(private val displayer: LoadingErrorSuccessDisplayer) :
    DaldaLixDialogFragment.SecondaryButtonListener {
    override fun onButtonClick() {
        displayer.hideLoading()
    }
}
