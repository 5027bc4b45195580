/*
 * Handles the confirmation dialog's buttons for deleting one saved bank account. Negative just
 * closes the dialog. Positive closes it and asks the API to delete the recipient by token, and the
 * result goes to the fragment view model's KycResultConsumer.
 */
package app.chatapp

import callbacks.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.mpsdk.api.io.BankAccountDetails
import dialogs2.PhyreConfirmDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DeleteAccountCallback(
    val dialog: PhyreConfirmDialog,
    private val fragment: BankAccountsFragment,
    private val bankAccountDetails: BankAccountDetails
) : DialogCallback {

    override fun onNeutral(dialog: MaterialDialog) {
        // Nothing to do for the neutral action
    }

    override fun onNegative(dialog: MaterialDialog) {
        this.dialog.dismiss()
    }

    override fun onPositive(dialog: MaterialDialog) {
        this.dialog.dismiss()
        val viewModel = fragment.viewModel
        // An account with no token is never sent, so the dialog only closes.
        bankAccountDetails.token?.let {
            viewModel.disposeInOnCleared(
                viewModel.cache.api.deleteRecipient(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewModel.KycResultConsumer)
            )
        }
    }
}
