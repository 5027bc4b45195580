/*
 * Load-state adapter that inflates one loading row per load state and shows its progress indicator
 * only while loading.
 */
package transactionhistory

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutTransactionHistoryItemLoadingBinding
import view.extensions.layoutInflater

class LoadingStateAdapter: LoadStateAdapter<RecyclerView.ViewHolder>() {
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
		// Holds because onCreateViewHolder here always returns a LoadingViewHolder; any other
		// holder would throw ClassCastException.
		holder as LoadingViewHolder
		
		// NotLoading and Error use GONE, so the indicator takes no space instead of leaving a
		// blank area.
		holder.binding.cpiLoading.visibility =
			if (loadState == LoadState.Loading) View.VISIBLE else View.GONE
	}
	
	override fun onCreateViewHolder(
		parent: ViewGroup,
		loadState: LoadState
	): LoadingViewHolder {
		val inflater = parent.layoutInflater
		
		// attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
		// layout params.
		val binding = LayoutTransactionHistoryItemLoadingBinding.inflate(
			inflater,
			parent,
			false
		)
		
		return LoadingViewHolder(binding)
	}
}
