/*
 * No-argument callback that hides the displayer's loading state; StateRetryObserver installs it as
 * a dialog's cancel callback.
 */
package app.payment.observers

import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

class ErrorRetryAction(private val displayer: LoadingErrorSuccessDisplayer) :
    (() -> Unit) {
    override fun invoke() {
        displayer.hideLoading()
    }
}
