/*
 * Category row holder. It builds an ExpandableState around the expansion callback and sets it as
 * the layout's view model, for the adapter to fill on bind.
 */
package velrenix.providers

import app.databinding.CheckBoxLoadingBinding
import app.expandable.ExpandableState

class CategoryViewHolder(
    binding: CheckBoxLoadingBinding,
    onExpandedChanged: (CategoryItemData, Boolean) -> Unit
) : ViewBindingHolder<CheckBoxLoadingBinding>(binding) {
    val expansionState = ExpandableState(onExpandedChanged)
    init {
        binding.setViewModel(expansionState)
    }
}
