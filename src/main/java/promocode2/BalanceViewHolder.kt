/*
 * Pairs each row with its own pay-requirement item view model, which the binding renders.
 */
package promocode2

import androidx.lifecycle.LifecycleOwner
import app.databinding.SingleTextBinding5 as SingleBalanceBinding
import app.resources.ResourceProvider

class BalanceViewHolder(
        binding: SingleBalanceBinding,
        resourceManager: ResourceProvider,
        lifecycleOwner: LifecycleOwner
) : BindingViewHolder<SingleBalanceBinding>(binding) {

    val itemViewModel = PayRequirementViewModel(resourceManager)

    init {
        // The owner lets binding expressions react to the item model's LiveData.
        binding.lifecycleOwner = lifecycleOwner
        binding.item = itemViewModel
    }
}
