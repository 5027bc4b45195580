/*
 * Binds one consent row layout to its own ConsentItemState and relays every click value that state
 * emits to the callback supplied by the adapter.
 */
package app.occupation.selection

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxTextBinding
import app.resources.ResourceProvider

class ConsentItemViewHolder(val binding: CheckBoxTextBinding, lifecycleOwner: LifecycleOwner, resourceManager: ResourceProvider,
                            singleConsentClicked: (Triple<MarketingConsentListItem, Boolean, Boolean>) -> Unit,
                            val onWebviewUrlRequest: (url: String) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val itemState = ConsentItemState(resourceManager)

    init {
        binding.setViewModel(itemState)
        // Observation follows lifecycleOwner, so forwarding stops once that owner is destroyed.
        itemState.consentClickedData.observe(lifecycleOwner) {
            singleConsentClicked(it)
        }
    }
}
