package com.galnobex.ui.landing.verification.view

import callbacks.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import app.verification.di.VerificationStateObserver
import verification.ui.VerificationView

/**
 * Callback for the PIN cancel warning dialog: both buttons only dismiss it, and the cancel action
 * runs the presenter's cancellation.
 */
class CancelDialogCallback(
    val fragment: VerificationFragment
) : DialogCallback {

    override fun onPositiveClick(dialog: MaterialDialog) {
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: MaterialDialog) {
        dialog.dismiss()
    }

    /**
     * The presenter must implement VerificationView; the state is observed on the fragment.
     */
    override fun onCancelVerificationClick(dialog: MaterialDialog) {
        (fragment.presenter as VerificationView)
            .cancelVerification()
            .observe(fragment, VerificationStateObserver(fragment))
    }
}
