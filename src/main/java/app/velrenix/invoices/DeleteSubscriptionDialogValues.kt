/*
 * Fills a dialog builder with the title, message and button texts for confirming the deletion of a
 * utility bill subscription, read from the view model's resource manager, and marks the dialog as
 * high attention.
 */
package app.velrenix.invoices

import com.galnobex.R
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel
import dialogs.DialogValues
import dialogs.DialogValues.DialogValuesBuilder

class DeleteSubscriptionDialogValues(
    private val viewModel: DisplayUtilityInvoicesViewModel
) : (DialogValuesBuilder) -> Unit {
    override fun invoke(builder: DialogValuesBuilder) {
        builder.title = viewModel.resourceManager.getString(R.string.delete_utility_bill_subscription_dialog_title)
        builder.message = viewModel.resourceManager.getString(R.string.delete_utility_bill_subscription_dialog_message)
        builder.negativeButtonText = viewModel.resourceManager.getString(R.string.cancel)
        builder.positiveButtonText = viewModel.resourceManager.getString(R.string.delete)
        // Confirming runs DeleteSubscriptionAction with the same view model, while the negative
        // button is given only its label.
        builder.onPositiveClick = DeleteSubscriptionAction(viewModel)
        builder.attentionLevel = DialogValues.AttentionLevel.HIGH
    }

}
