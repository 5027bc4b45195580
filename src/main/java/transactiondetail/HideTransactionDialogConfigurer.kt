/*
 * Fills a high-attention modal dialog that asks whether to hide a transaction. The title, message
 * and button labels come from string resources. The positive click runs HideTransactionAction. The
 * cancel button gets only a label here.
 */
package transactiondetail

import com.galnobex.R
import dialogs.DialogValues

class HideTransactionDialogConfigurer(private val viewModel: TransactionDetailViewModel) :
    (DialogValues.DialogValuesBuilder) -> Unit {
    override fun invoke(values: DialogValues.DialogValuesBuilder) {
        values.run {
            title = viewModel.resourceManager.getString(R.string.trn_details_dialog_hide_transaction_title)
            message =
                viewModel.resourceManager.getString(R.string.trn_details_dialog_hide_transaction_subtitle)
            positiveButtonText =
                viewModel.resourceManager.getString(R.string.trn_details_dialog_hide_transaction_positive)
            // The action is built now, but it reads the view model's transaction detail only when
            // clicked, so it uses whatever detail is held at that moment.
            onPositiveClick = HideTransactionAction(viewModel)
            negativeButtonText =
                viewModel.resourceManager.getString(R.string.cancel)
            isModal = true
            attentionLevel = DialogValues.AttentionLevel.HIGH
        }
    }

}
