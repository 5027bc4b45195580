/*
 * Primary-button listener that calls presenter.onRetry; it backs the start-over button shown after
 * incorrect-code retries are exceeded.
 */
package activationcode

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter

class RetryClickListener(val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.onRetry()
    }
}
