/*
 * Handles the error dialog's retry button by showing the view's progress indicator.
 */
package app.creditcard

import com.galnobex.core.daldalix.DaldaLixDialogFragment.PrimaryButtonListener

internal class RetryButtonListener(private val screen: TopUpPresenter) : PrimaryButtonListener {
    override fun onButtonClick() {
        screen.currentView()?.showProgress()
    }
}
