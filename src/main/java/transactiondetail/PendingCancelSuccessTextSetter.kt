/*
 * Fills a dialog's text values. The primary message is the pending-cancel success string from the
 * view model's resource manager; no other text field is set.
 */
package transactiondetail

import com.galnobex.R
import credit.state.TextValuesBuilder

class PendingCancelSuccessTextSetter(private val viewModel: TransactionDetailViewModel) :
        (TextValuesBuilder) -> Unit {
    override fun invoke(textValues: TextValuesBuilder) {
        textValues.run {
            primaryMessage = viewModel.resourceManager.getString(
                    R.string.fragment_transfer_pending_cancel_success_message
            )
        }
    }
}
