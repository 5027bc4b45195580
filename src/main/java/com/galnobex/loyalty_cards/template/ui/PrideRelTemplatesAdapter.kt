/*
 * Turns PrideRelTemplateItem rows into RecyclerView views: getItemViewType maps each subtype to a
 * number, onCreateViewHolder builds the holder for that number, and onBindViewHolder fills it from
 * the row. Lists given to the inherited submitList are diffed with TemplateDiffCallback off the
 * main thread. Card rows share one rule: isFirst rounds the top corners and isLast the bottom
 * ones, so neighbouring cards form one block.
 */
package com.galnobex.loyalty_cards.template.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.shape.CornerFamily
import com.galnobex.R
import app.ui.injection.TemplateBindingViewHolder
import app.databinding.SingleTextBinding3
import views.layoutInflater
import app.resources.ResourceProvider

/**
 * Every holder gets the lifecycle owner, while onTemplateClick goes only to the template and Other
 * holders.
 */
class PrideRelTemplatesAdapter(private val lifecycleOwner: LifecycleOwner,
                                   private val resourceManager: ResourceProvider,
                                   private val onTemplateClick: (PrideRelTemplateItem.Template?) -> Unit
) : ListAdapter<PrideRelTemplateItem, TemplateBindingViewHolder<*>>(AsyncDifferConfig.Builder(TemplateDiffCallback.instance).build()) {

    // View types: 1 header, 2 other template, 3 template, 4 loading
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PrideRelTemplateItem.Loading -> 4
            is PrideRelTemplateItem.Header -> 1
            is PrideRelTemplateItem.Template -> 3
            is PrideRelTemplateItem.Other -> 2
        }

    /**
     * Any view type other than 1, 2 or 4 falls to else, so 3 builds a TemplateViewHolder. These
     * numbers must match getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateBindingViewHolder<*> {
        val inflater = parent.layoutInflater
        val lifecycleOwner = lifecycleOwner
        return when (viewType) {

            1 ->
                LifecycleBoundTemplateAdapter(SingleTextBinding3.inflate(inflater, parent, false), lifecycleOwner)

            4 -> LoadingTemplateViewHolder(parent, lifecycleOwner)

            2 -> OtherTemplateViewHolder(parent, lifecycleOwner, onTemplateClick)

            else -> TemplateViewHolder(parent, lifecycleOwner, resourceManager, onTemplateClick)
        }
    }

    /**
     * Each branch casts getItem to the subtype that getItemViewType paired with that holder. If
     * the two mappings drift apart, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: TemplateBindingViewHolder<*>, position: Int) {
        when (holder) {

            is LifecycleBoundTemplateAdapter -> {
                val item = getItem(position) as PrideRelTemplateItem.Header

                val headerItems = holder.binding
                headerItems.textView.text = item.text
                // executePendingBindings applies the text now rather than at the next frame, so a
                // recycled row does not show its old header.
                headerItems.executePendingBindings()
            }

            is LoadingTemplateViewHolder -> {
                val item = getItem(position) as PrideRelTemplateItem.Loading
                val cornerRadius = holder.cornerRadius
                val cardBinding = holder.binding
                // toBuilder keeps the card's other shape settings. All four corners are set on
                // every bind because a recycled holder keeps its last row's shape. The initial
                // placeholders give a top-rounded card, then a square one, then a bottom-rounded
                // one.
                val builder = cardBinding.cardView.shapeAppearanceModel.toBuilder()
                builder.setTopLeftCorner(CornerFamily.ROUNDED, if (item.isFirst) cornerRadius else 0f)
                builder.setTopRightCorner(CornerFamily.ROUNDED, if (item.isFirst) cornerRadius else 0f)
                builder.setBottomLeftCorner(CornerFamily.ROUNDED, if (item.isLast) cornerRadius else 0f)
                builder.setBottomRightCorner(CornerFamily.ROUNDED, if (item.isLast) cornerRadius else 0f)
                cardBinding.cardView.shapeAppearanceModel = builder.build()

            }

            is TemplateViewHolder -> {
                val item = getItem(position) as PrideRelTemplateItem.Template
                val cornerRadius = holder.cornerRadius
                val cardItemBinding = holder.binding
                val inCardViewBinding = holder.binding3
                // A row that is both first and last, such as a lone popular template, is rounded
                // on all four corners.
                val builder = cardItemBinding.cardView.shapeAppearanceModel.toBuilder()
                builder.setTopLeftCorner(CornerFamily.ROUNDED, if (item.isFirst) cornerRadius else 0f)
                builder.setTopRightCorner(CornerFamily.ROUNDED, if (item.isFirst) cornerRadius else 0f)
                builder.setBottomLeftCorner(CornerFamily.ROUNDED, if (item.isLast) cornerRadius else 0f)
                builder.setBottomRightCorner(CornerFamily.ROUNDED, if (item.isLast) cornerRadius else 0f)
                cardItemBinding.cardView.shapeAppearanceModel = builder.build()

                val viewModel = holder.viewModel
                viewModel.run {
                    subtitle.value = item.cardName
                    description.value = item.cardPhotoUrl
                    enabled.value = item.isIssuable
                    // title is the same string for every template; only subtitle, description and
                    // enabled change from row to row.
                    title.value = resourceManager.getString(R.string.loyalty_card_template_issuing_get_new)
                    this.item = item
                }
                // Both the card binding and binding3 are flushed, so neither keeps values from the
                // holder's previous row.
                cardItemBinding.executePendingBindings()
                inCardViewBinding.executePendingBindings()
            }

            is OtherTemplateViewHolder -> {
                val item = getItem(position) as PrideRelTemplateItem.Other
                val cornerRadius = holder.cornerRadius
                val binding = holder.binding
                val inCardViewBinding = (holder.binding2)
                // The Other card defaults to isFirst, and its isLast is true only when no other
                // templates follow it.
                val builder = binding.cardView.shapeAppearanceModel.toBuilder()
                builder.setTopLeftCorner(CornerFamily.ROUNDED, if (item.isFirst) cornerRadius else 0f)
                builder.setTopRightCorner(CornerFamily.ROUNDED, if (item.isFirst) cornerRadius else 0f)
                builder.setBottomLeftCorner(CornerFamily.ROUNDED, if (item.isLast) cornerRadius else 0f)
                builder.setBottomRightCorner(CornerFamily.ROUNDED, if (item.isLast) cornerRadius else 0f)
                binding.cardView.shapeAppearanceModel = builder.build()

                val viewModel = holder.viewModel
                viewModel.message.value = item.name
                viewModel.count.value = item.iconRes

                binding.executePendingBindings()
                inCardViewBinding.executePendingBindings()

            }
        }
    }
}
