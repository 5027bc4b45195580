package com.galnobex.loyalty_cards.template.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.galnobex.R
import app.databinding.CardItemBinding
import app.databinding.ChipBinding
import app.extensions.layoutInflater
import app.state.ResourceViewModel
import app.resources.ResourceProvider
import app.ui.injection.TemplateBindingViewHolder

/**
 * A [RecyclerView.ViewHolder] for presenting a template
 * @param onTemplateChosen A callback to respond to user interactions
 * which change the selected template
 */
internal class TemplateViewHolder(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    resourceManager: ResourceProvider,
    onTemplateChosen: (PrideRelTemplateItem.Template) -> Unit,
) : TemplateBindingViewHolder<CardItemBinding>(
    // Inflate the card's parent ViewBinding's layout
    CardItemBinding.inflate(parent.layoutInflater, parent, false),
    lifecycleOwner
) {

    val viewModel = ResourceViewModel(resourceManager)
    /**
     * Declared after viewModel because the apply block binds and observes it. Declaring it first
     * would give the layout and the observer a null model.
     */
    val binding3 = ChipBinding.inflate(binding.root.layoutInflater, binding.cardView, false).apply {
        this.lifecycleOwner = lifecycleOwner
        // Insert the inflated root layout into the card
        binding.cardView.addView(root)
        // Bind the viewModel to the layout
        setViewModel(this@TemplateViewHolder.viewModel)

        // Forward the chosen template
        this@TemplateViewHolder.viewModel.selectionData.observe(lifecycleOwner, OtherTemplateViewHolder.ObserverFunctionWrapper(ItemChosenForwarder(onTemplateChosen)))
    }

    val cornerRadius = parent.context.resources.getDimension(R.dimen.cardViewRadius)

    /**
     * Passes each value emitted by selectionData to the callback unchanged.
     */
    private class ItemChosenForwarder(private val onTemplateChosen: (PrideRelTemplateItem.Template) -> Unit): (PrideRelTemplateItem.Template) -> Unit {
        override fun invoke(p1: PrideRelTemplateItem.Template) {
            onTemplateChosen(p1)
        }

    }
}
