/*
 * Primary-button listener that only hides the view's loading state; ActivationCallback.onError
 * attaches it to its fallback error dialog.
 */
package activationcode

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter

class ErrorDismissListener(val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.currentView?.hideLoading()
    }
}
