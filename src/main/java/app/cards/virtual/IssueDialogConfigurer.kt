/*
 * Fills the fee confirmation dialog's texts and ties both buttons to one emitter: confirm emits
 * the fee and completes, cancel only completes.
 */
package app.cards.virtual

import dialogs.DialogValues
import app.resource.Resource
import com.galnobex.R
import com.galnobex.domain.money.Money
import io.reactivex.rxjava3.core.FlowableEmitter
import money2.formatDefault

/**
 * Configures the issuance fee confirmation dialog
 */
class IssueDialogConfigurer(
    private val viewModel: EmptyVirtualCardViewModel,
    private val money: Money,
    private val emitter: FlowableEmitter<Resource<Money>>,
) : (DialogValues.DialogValuesBuilder) -> Unit {
    override fun invoke(builder: DialogValues.DialogValuesBuilder) {
        with(viewModel.resourceManager) {
            builder.title = getString(R.string.virtual_card_issue_confirmation_dialog_title)
            // The fee is formatted and passed as the format argument of the message resource.
            builder.message = getString(R.string.virtual_card_issue_confirmation_dialog_message, money.formatDefault())
            builder.positiveButtonText = getString(R.string.confirm)
            builder.onPositiveClick = ConfirmIssueAction(emitter, money)
            builder.negativeButtonText = getString(R.string.cancel)
            // Completing without a value leaves downstream with an empty stream rather than an
            // error.
            builder.onNegativeClick = CancelIssueAction(emitter)
            builder.isModal = true
        }
    }
}
