/*
 * Primary-button listener that calls presenter.onRetry; ActivationCallback attaches it to the
 * dialog shown when the success status is null.
 */
package activationcode

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter

class DismissClickListener(val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.onRetry()
    }
}
