/*
 * Primary-button listener that calls presenter.onRetry; ActivationCallback attaches it to the OK
 * button of the phone-ineligible dialog.
 */
package activationcode

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter

class StartOverClickListener(val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.onRetry()
    }
}
