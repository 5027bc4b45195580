/*
 * OK button handler for the phone-ineligible dialog; it sends the user back through the
 * presenter's onRetry.
 */
package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class OkButtonListener(private val presenter: ActivationCodePresenter) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.onRetry()
    }
}
