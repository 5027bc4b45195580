/*
 * Paging callback that publishes new transaction rows to the view model and clears its loading and
 * refreshing flags.
 */
package transactionhistory

import androidx.paging.PagingData
import app.transactions.history2.TransactionListItem

class LoadStateUpdater(
	private val viewModel: TransactionHistoryViewModel,
): (PagingData<TransactionListItem>) -> Unit {
	
	override fun invoke(pagingData: PagingData<TransactionListItem>) {
		viewModel.mutableLoading.value = false
		viewModel.mutableRefreshing.value = false
		// The flags are cleared before the data is set, so an observer of pagingData that reads
		// them sees false.
		viewModel.mutablePagingData.value = pagingData
	}
}
