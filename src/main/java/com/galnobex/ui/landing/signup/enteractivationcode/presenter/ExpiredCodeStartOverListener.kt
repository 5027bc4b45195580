/*
 * Start-over button handler for the expired-code dialog; it calls the presenter's onRetry, which
 * logs out and confirms.
 */
package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class ExpiredCodeStartOverListener(private val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.onRetry()
    }
}
