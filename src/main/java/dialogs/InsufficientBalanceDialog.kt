package dialogs

import app.resources.ResourceProvider
import com.galnobex.R

/**
 * Tells the user the balance is too low for the order; onDismiss runs when the dialog goes away.
 */
fun ResourceProvider.insufficientBalanceDialog(onDismiss: () -> Unit): DialogValues = dialogValues {
    it.title = getString(R.string.virtual_card_insufficiend_funds_dialog_title)
    it.message = getString(R.string.virtual_card_insufficiend_funds_dialog_message)
    it.positiveButtonText = getString(R.string.ok)
    it.onDismiss = onDismiss
}
