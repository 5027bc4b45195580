/*
 * Holder exposing the loading row's binding so LoadingStateAdapter can toggle its indicator.
 */
package transactionhistory

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutTransactionHistoryItemLoadingBinding

class LoadingViewHolder(
	val binding: LayoutTransactionHistoryItemLoadingBinding,
): RecyclerView.ViewHolder(binding.root)
