/*
 * Builds a card list item for the loading state: the card layout is inflated first, then a second
 * layout is inflated into its card view, given the lifecycle owner and added as its child.
 */
package com.galnobex.loyalty_cards.template.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.galnobex.R
import app.databinding.CardItemBinding
import app.databinding.ScreenBindingE
import app.extensions.layoutInflater
import app.ui.injection.TemplateBindingViewHolder

internal class LoadingTemplateViewHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) : TemplateBindingViewHolder<CardItemBinding>(
    // Inflate the card's parent ViewBinding's layout
    CardItemBinding.inflate(parent.layoutInflater, parent, false),
    lifecycleOwner
) {

    /**
     * Inflated with attachToParent false, so the explicit addView below is the only place it gets
     * attached.
     */
    private val loadingBindings =
        ScreenBindingE.inflate(binding.root.layoutInflater, binding.cardView, false).apply {
            this.lifecycleOwner = lifecycleOwner
            // Insert the inflated root layout into the card
            binding.cardView.addView(root)
        }

    val cornerRadius = parent.context.resources.getDimension(R.dimen.cardViewRadius)
}
