/*
 * Vignette row holder: a card layout whose cardView hosts a separately inflated summary layout.
 * The summary is inflated with attachToRoot false, added to the card by hand, and given a view
 * model from the supplier once per holder. cardRadius is read once, in pixels, for the adapter's
 * corner shaping.
 */
package app.vignettes.history

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.CardItemBinding
import app.databinding.SummaryBinding
import supply.Supplier
import com.galnobex.R
import view.extensions.layoutInflater

class VignetteItemViewHolder(
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    viewModelProvider: Supplier<HistoryViewModel>
) : BindingViewHolder<CardItemBinding>(
    CardItemBinding.inflate(parent.layoutInflater(), parent),
    lifecycleOwner
) {

    val itemBinding: SummaryBinding
    val cardRadius = parent.context.resources.getDimension(R.dimen.cardViewRadius)

    init {
        itemBinding = SummaryBinding.inflate(binding.root.layoutInflater(), binding.cardView, false)
        binding.cardView.addView(itemBinding.root)
        itemBinding.setViewModel(viewModelProvider.get())
    }
}
