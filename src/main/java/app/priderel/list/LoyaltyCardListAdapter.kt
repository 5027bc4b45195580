/*
 * Shows the loyalty card list as header, loading, saved-card and empty-state rows, and diffs each
 * submitted list off the main thread through LoyaltyCardDiffCallback. getItemViewType maps each
 * item to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder loads the image with Glide. onBindViewHolder also stores the item on the
 * holder, so the holder's click listener reports what was tapped. The two click callbacks are
 * handed to the holders when they are created; apart from the list ListAdapter owns, the adapter
 * keeps no state.
 */
package app.priderel.list

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyBaseBinding
import app.databinding.EmptyBinding5
import app.databinding.IconLabelBinding
import app.databinding.ImageViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galnobex.R
import view.extensions.layoutInflater
import view.extensions.setVisible

/**
 * RecyclerView adapter for the loyalty cards list.
 *
 * Item kinds:
 *
 * - [LoyaltyCardListItem.HeaderItem] → the list header
 * - [LoyaltyCardListItem.LoadingItem] → the loading placeholder
 * - [LoyaltyCardListItem.CardItem] → the saved-card thumbnail tile
 * - [LoyaltyCardListItem.EmptyStateItem] → the empty-state card template
 *
 * Any unrecognised view type falls back to the empty-state layout.
 */
class LoyaltyCardListAdapter(
    private val onEmptyStateClick: (LoyaltyCardListItem.EmptyStateItem) -> Unit,
    private val onCardClick: (LoyaltyCardListItem.CardItem) -> Unit,
) : ListAdapter<LoyaltyCardListItem, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(LoyaltyCardDiffCallback).build(),
    ) {
    /**
     * The when covers every subclass of the sealed class, so it needs no else branch; adding a
     * subclass turns this into a compile error until the new subclass is mapped.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LoyaltyCardListItem.CardItem -> VIEW_TYPE_CARD
        is LoyaltyCardListItem.EmptyStateItem -> VIEW_TYPE_EMPTY_STATE
        // LoadingItem and HeaderItem are objects, so they are matched by equality with the single
        // instance rather than with is.
        LoyaltyCardListItem.LoadingItem -> VIEW_TYPE_LOADING
        LoyaltyCardListItem.HeaderItem -> VIEW_TYPE_HEADER
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflater
        // Any view type other than 1, 2 or 3 lands in else, so the empty-state value 4 is never
        // named here.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // attachToRoot is false because RecyclerView attaches the view itself; parent is
                // still passed so the root's layout params are resolved.
                val binding = androidx.databinding.DataBindingUtil.inflate<EmptyBinding5>(
                    inflater,
                    R.layout.layout_loyalty_cards_header,
                    parent,
                    false,
                )
                // onBindViewHolder treats this holder as static, so the header layout receives no
                // data.
                TemplateViewHolder(binding)
            }
            VIEW_TYPE_LOADING -> {
                val binding = androidx.databinding.DataBindingUtil.inflate<EmptyBaseBinding>(
                    inflater,
                    R.layout.layout_loyalty_card_loading_item,
                    parent,
                    false,
                )
                LoadingViewHolder(binding)
            }
            VIEW_TYPE_CARD -> {
                val binding = androidx.databinding.DataBindingUtil.inflate<IconLabelBinding>(
                    inflater,
                    R.layout.layout_loyalty_card_item,
                    parent,
                    false,
                )
                CardItemViewHolder(
                    binding,
                    onCardClick,
                )
            }
            else -> {
                val binding = androidx.databinding.DataBindingUtil.inflate<ImageViewBinding>(
                    inflater,
                    R.layout.layout_loyalty_card_empty_state_item,
                    parent,
                    false,
                )
                EmptyStateViewHolder(
                    binding,
                    onEmptyStateClick,
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder's class picks the branch, and each branch casts getItem(position) to the item
        // kind its holder was made for. This only holds while getItemViewType and
        // onCreateViewHolder keep the same mapping; otherwise the cast throws ClassCastException.
        when (holder) {
            is TemplateViewHolder -> Unit // header is static; nothing to bind
            is EmptyStateViewHolder -> {
                val item = getItem(position) as LoyaltyCardListItem.EmptyStateItem
                // A recycled holder is given the new row's item here, so its click listener
                // reports this row and not an earlier one.
                holder.boundItem = item
                // Calling into() on the same ImageView cancels a recycled holder's earlier
                // request. dontAnimate skips the crossfade when an image arrives.
                Glide.with(holder.itemView.context)
                    .load(item.template.imageUrl)
                    .placeholder(R.drawable.loyalty_card_empty_state_template)
                    .dontAnimate()
                    .into(holder.binding.imageView)
                // Applies pending binding changes now rather than on the next frame, so the row is
                // measured with its final content.
                holder.binding.executePendingBindings()
            }
            is LoadingViewHolder -> Unit
            is CardItemViewHolder -> {
                val item = getItem(position) as LoyaltyCardListItem.CardItem
                holder.boundItem = item
                val card = item.loyaltyCard
                // DiskCacheStrategy.DATA caches the original fetched data. A null frontImageUrl
                // leaves the placeholder in the icon.
                Glide.with(holder.itemView.context)
                    .load(card.frontImageUrl)
                    .placeholder(R.drawable.loyalty_card_empty_state_template)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.binding.icon)
                // Example: if frontImageUrl is null, the label is shown with cardName; if it is
                // non-null, the label is hidden and its earlier text is left unchanged.
                holder.binding.label.setVisible(card.frontImageUrl == null)
                if (card.frontImageUrl == null) {
                    holder.binding.label.setText(card.cardName)
                }
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * The values only need to be distinct: getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    private companion object {
        private const val VIEW_TYPE_CARD = 3
        private const val VIEW_TYPE_EMPTY_STATE = 4
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_LOADING = 2
    }
}
