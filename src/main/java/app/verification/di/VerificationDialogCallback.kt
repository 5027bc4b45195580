/*
 * Handles the verification confirm dialog's buttons. Negative hides the keyboard when the fragment
 * has an activity, then dismisses the dialog. Positive asks the presenter, as a VerificationView,
 * to go back and then dismisses. Neutral does nothing.
 */
package app.verification.di

import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.ui.landing.verification.view.VerificationFragment
import dialog.ConfirmDialog
import listener.DialogClickListener
import app.settings2.ViewUtils
import verification.ui.VerificationView

class VerificationDialogCallback(private val fragment: VerificationFragment, private val callback: ConfirmDialog) : DialogClickListener {
    override fun onNeutral(dialog: MaterialDialog) {

    }

    override fun onNegative(dialog: MaterialDialog) {
        fragment.activity?.let { ViewUtils.hideKeyboard(it) }
        callback.dismiss()
    }

    override fun onPositive(dialog: MaterialDialog) {
        (fragment.presenter as VerificationView).onBack()
        callback.dismiss()
    }
}
