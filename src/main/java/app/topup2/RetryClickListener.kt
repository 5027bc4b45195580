/*
 * This primary-button handler hides the loading state, then asks the presenter to validate the
 * top-up again.
 */
package app.topup2

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class RetryClickListener(private val fragment: TopUpWithCardFragment) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        fragment.hideLoading()
        fragment.getPresenter().validateTopUp()
    }
}
