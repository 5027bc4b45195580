/*
 * Dialog primary-button listener that switches the presenter's attached view to the verification
 * pending screen.
 */
package app.kyc5

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class RetryClickListener(private val presenter: KycPresenterImpl) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.getAttachedView()?.showVerificationPending()
    }
}
