package com.galnobex.loyalty_cards.template.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galnobex.R
import app.databinding.AvatarBinding
import app.databinding.CardItemBinding
import app.extensions.layoutInflater
import app.state.StateHolder
import app.ui.injection.TemplateBindingViewHolder

/**
 * A [RecyclerView.ViewHolder] for presenting the option to pick another template
 * @param onTemplateChosen A callback to respond to user interactions
 * which change the selected template; it receives null for this option
 */
internal class OtherTemplateViewHolder(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    onTemplateChosen: (PrideRelTemplateItem.Template?) -> Unit,
) : TemplateBindingViewHolder<CardItemBinding>(
    // Inflate the card's parent ViewBinding's layout
    CardItemBinding.inflate(parent.layoutInflater, parent, false),
    lifecycleOwner
) {

    val viewModel = StateHolder()
    /**
     * Declared after viewModel because the apply block binds and observes it. Declaring it first
     * would hand the layout a null model.
     */
    val binding2: AvatarBinding =
        AvatarBinding.inflate(binding.root.layoutInflater, binding.cardView, false).apply {
        // Inflated without attaching, then added to the card by hand. The card binding already
        // exists because the superclass constructor runs first.
        this.lifecycleOwner = lifecycleOwner
        // Insert the inflated root layout into the card
        binding.cardView.addView(root)
        // Bind the viewModel to the layout
        setViewModel(this@OtherTemplateViewHolder.viewModel)

        // A tap on the option means it was chosen
        this@OtherTemplateViewHolder.viewModel.toAddBusinessBusinessEvent.observe(lifecycleOwner, ObserverFunctionWrapper(ChosenTemplateForwarder(onTemplateChosen)))
    }

    val cornerRadius = parent.context.resources.getDimension(R.dimen.cardViewRadius)


    /**
     * Drops the message payload and always passes null, which marks the "other template" option.
     */
    private class ChosenTemplateForwarder(private val onTemplateChosen: (PrideRelTemplateItem.Template?) -> Unit): (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            onTemplateChosen(null)
        }

    }


    /**
     * Adapts a plain function to a LiveData Observer. TemplateViewHolder uses it too.
     */
    internal class ObserverFunctionWrapper<T>(private val function: (T) -> Unit): Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }
    }
}
