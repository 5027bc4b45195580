/*
 * Primary-button handler for the provisioning-failed dialog; it clears the entered code on the
 * presenter's attached view, if any.
 */
package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class ContactSupportListener(private val presenter: ActivationCodePresenter) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.attachedView()?.clearCode()
    }
}
