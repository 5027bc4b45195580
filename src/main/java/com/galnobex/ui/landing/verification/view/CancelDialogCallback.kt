package com.galnobex.ui.landing.verification.view

import callbacks.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import app.verification.di.VerificationStateObserver
import verification.ui.VerificationView

/**
 * Callback for the PIN cancel warning dialog: the neutral and negative buttons only dismiss it, and
 * the positive (cancel) button runs the presenter's cancellation.
 */
class CancelDialogCallback(
    val fragment: VerificationFragment
) : DialogCallback {

    override fun onNeutral(dialog: MaterialDialog) {
        dialog.dismiss()
    }

    override fun onNegative(dialog: MaterialDialog) {
        dialog.dismiss()
    }

    /**
     * The presenter must implement VerificationView; the state is observed on the fragment.
     */
    override fun onPositive(dialog: MaterialDialog) {
        (fragment.presenter as VerificationView)
            .cancelVerification()
            .observe(fragment, VerificationStateObserver(fragment))
    }
}
