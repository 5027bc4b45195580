/*
 * Pairs each list row with its own load-requirement item view model, which the binding observes.
 */
package promocode2

import androidx.lifecycle.LifecycleOwner
import app.databinding.SingleTextBinding4 as SingleTextBinding
import app.resources.ResourceProvider

class ActionsViewHolder(
        binding: SingleTextBinding,
        resourceManager: ResourceProvider, lifecycleOwner: LifecycleOwner
) : BindingViewHolder<SingleTextBinding>(binding) {

    val itemViewModel = LoadRequirementViewModel(resourceManager)

    init {
        // The binding needs this owner to follow LiveData values in the item model.
        binding.lifecycleOwner = lifecycleOwner
        binding.item = itemViewModel
    }
}
