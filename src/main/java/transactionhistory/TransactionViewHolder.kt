/*
 * Transaction row that nests a separately inflated profile layout inside a card and drives it
 * through its own TransactionViewModel. The adapter rebinds that view model for each row, and its
 * events call openTransactionDetails.
 */
package transactionhistory

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.CardItemBinding
import app.databinding.ProfileBinding2
import app.resources.ResourceProvider
import app.transactions.history2.TransactionViewModel
import com.galnobex.R
import java.time.LocalDateTime
import view.extensions.layoutInflater

class TransactionViewHolder(
	parent: ViewGroup,
	lifecycleOwner: LifecycleOwner,
	resourceManager: ResourceProvider,
	openTransactionDetails: (String, Boolean, LocalDateTime) -> Unit
): BindingViewHolder<CardItemBinding>(
	CardItemBinding.inflate(parent.layoutInflater, parent, false),
	lifecycleOwner,
) {
	val itemViewModel = TransactionViewModel(resourceManager)
	
	/**
	 * Inflated with attachToRoot false and added to the card in init, and given the lifecycle
	 * owner here because BindingViewHolder only sets it on the outer card binding.
	 */
	val itemBinding: ProfileBinding2 = ProfileBinding2.inflate(
		binding.root.layoutInflater,
		binding.cardView,
		false
	).also { it.lifecycleOwner = lifecycleOwner }
	
	/**
	 * Read once per holder; the adapter applies it only to corners at the edges of a section.
	 */
	val cornerRadius =
		parent.context.resources.getDimension(R.dimen.cardViewRadius)
	
	init {
		binding.cardView.apply { addView(itemBinding.root) }
		itemBinding.setProfile(itemViewModel)
		
		// Registered once for the holder's lifetime; each event's first, second and third values
		// are passed in that order to openTransactionDetails.
		itemViewModel.events.observe(lifecycleOwner) { handler ->
			openTransactionDetails(
				handler.first,
				handler.second,
				handler.third
			)
		}
	}
}
