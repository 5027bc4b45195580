/*
 * Paged adapter for transaction history that shows date section headers and transaction cards.
 * getItemViewType picks the holder type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Cards get rounded corners only at the edges of their section, so the
 * cards of one day form one block. Row taps go through each TransactionViewHolder's view model
 * events to openTransactionDetails.
 */
package transactionhistory

import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseTitleBinding as LayoutTransactionSectionBinding
import app.resources.ResourceProvider
import app.transactions.history2.TransactionListItem
import com.google.android.material.shape.CornerFamily
import com.galnobex.R
import utils.formatLocalDate
import java.time.LocalDate
import java.time.LocalDateTime
import view.extensions.layoutInflater

class TransactionHistoryAdapter(
	private val lifecycleOwner: LifecycleOwner,
	private val resourceManager: ResourceProvider,
	private val openTransactionDetails: (String, Boolean, LocalDateTime) -> Unit,
): PagingDataAdapter<TransactionListItem, RecyclerView.ViewHolder>(TransactionDiffCallback) {
	
	/**
	 * Anything that isn't a Section, including a null placeholder from getItem, maps to the
	 * transaction row type.
	 */
	override fun getItemViewType(position: Int): Int {
		return when(getItem(position)) {
			is TransactionListItem.Section -> VIEW_TYPE_SECTION
			else -> VIEW_TYPE_TRANSACTION
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Every holder this adapter creates extends BindingViewHolder; any other holder would
		// throw here.
		holder as BindingViewHolder<*>
		
		when(holder) {
			is SectionViewHolder -> {
				val item = getItem(position) as TransactionListItem.Section
				
				holder.binding.apply {
					titleText.text = when {
						// When m2_2.E accepts the date, the today string is used; otherwise a date
						// exactly one day before the current date gets the yesterday string, and
						// any other date is shown as a padded day and month with a four-digit
						// year.
						m2_2.E(item.date) -> holder.resourceManager.getString(R.string.history_today)
						
						item.date == LocalDate.now().minusDays(1) -> {
							holder.resourceManager.getString(R.string.history_yesterday)
						}
						
						else -> formatLocalDate("dd.MM.yyyy", item.date)
					}
					
					// Applies the new title now rather than on the next frame, so the row is
					// measured with its current text.
					executePendingBindings()
				}
			}
			
			is TransactionViewHolder -> {
				val item = getItem(position) as TransactionListItem.TransactionItem
				
				holder.binding.cardView.apply {
					val shapeBuilder = shapeAppearanceModel.toBuilder()
					// The first card in a section gets rounded top corners and the last gets
					// rounded bottom corners; a card that is both has all four rounded, and middle
					// cards have square corners.
					val topCornersRadius =
						if (item.transaction.isFirstInSection) holder.cornerRadius
						else 0F
					
					val bottomCornersRadius =
						if(item.transaction.isLastInSection) holder.cornerRadius
						else 0F
					
					shapeBuilder.apply {
						setTopLeftCorner(CornerFamily.ROUNDED, topCornersRadius)
						setTopRightCorner(CornerFamily.ROUNDED, topCornersRadius)
						setBottomLeftCorner(CornerFamily.ROUNDED, bottomCornersRadius)
						setBottomRightCorner(CornerFamily.ROUNDED, bottomCornersRadius)
					}
					
					// All four corners are reset on every bind, because a recycled card would
					// otherwise keep the previous row's shape.
					shapeAppearanceModel = shapeBuilder.build()
				}
				
				// The holder's single view model is rebound to each new row's data, so its events
				// always refer to the row currently shown.
				holder.itemViewModel.bind(item.transaction.data)
				
				holder.binding.executePendingBindings()
				// The nested profile layout has its own binding, so it must be flushed separately
				// from the card binding.
				holder.itemBinding.executePendingBindings()
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = parent.layoutInflater
		
		return when(viewType) {
			VIEW_TYPE_SECTION -> {
				val binding = LayoutTransactionSectionBinding.inflate(
					inflater,
					parent,
					false
				)
				
				SectionViewHolder(binding, lifecycleOwner, resourceManager)
			}
			
			else -> {
				// This holder inflates its own card and profile layouts from parent.
				TransactionViewHolder(
					parent = parent,
					lifecycleOwner = lifecycleOwner,
					resourceManager = resourceManager,
					openTransactionDetails = openTransactionDetails,
				)
			}
		}
	}
	
	private companion object {
		/**
		 * Only needs to differ from VIEW_TYPE_SECTION, because onCreateViewHolder treats every
		 * other value as a transaction row.
		 */
		const val VIEW_TYPE_SECTION = 2
		const val VIEW_TYPE_TRANSACTION = 3
	}
}
