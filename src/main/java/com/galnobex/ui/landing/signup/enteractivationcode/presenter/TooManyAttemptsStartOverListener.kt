/*
 * Start-over button handler for the too-many-attempts dialog; it calls the presenter's onRetry to
 * log out and confirm.
 */
package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class TooManyAttemptsStartOverListener(private val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.onRetry()
    }
}
