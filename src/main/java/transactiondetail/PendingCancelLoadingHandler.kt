/*
 * Ignores its argument and passes to dialogState a loading dialog that carries the pending-cancel
 * loading message string.
 */
package transactiondetail

import com.galnobex.R
import credit.state.LoadingValuesBuilder

class PendingCancelLoadingHandler(private val viewModel: TransactionDetailViewModel) : (gj0.b_2) -> Unit {
    override fun invoke(t: gj0.b_2) {
        viewModel.dialogState.m(LoadingValuesBuilder().apply {
                loadingMessage = viewModel.resourceManager.getString(R.string.fragment_transfer_pending_cancel_loading_message)
        }.build())
    }
}
