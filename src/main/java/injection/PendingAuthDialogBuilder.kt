package injection

import com.galnobex.R
import dialogs.DialogValues.DialogValuesBuilder

/**
 * Fills the dialog that asks before rejecting a pending 3D payment (the reject button of the
 * confirmation screen); confirming rejects it through the view model.
 */
class PendingAuthDialogBuilder(
    private val viewModel: PendingAuthViewModel
) : (DialogValuesBuilder) -> Unit {

    override fun invoke(builder: DialogValuesBuilder) {
        builder.title = viewModel.resourceManager.getString(R.string.pending_payment_reject_title)
        builder.message = viewModel.resourceManager.getString(R.string.pending_payment_reject_message)
        builder.positiveButtonText = viewModel.resourceManager.getString(R.string.pending_payment_reject)
        builder.onPositiveClick = RejectPaymentAction(viewModel)
        builder.negativeButtonText = viewModel.resourceManager.getString(R.string.cancel)
    }
}
