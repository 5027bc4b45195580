/*
 * Footer row of the plans list: binds a resource-backed view model once and makes the title's link
 * spans respond to taps.
 */
package freemium.plans.ui

import android.text.method.LinkMovementMethod
import app.databinding.TextPairBinding
import app.resources.ResourceProvider

/**
 * View holder for the footer of the RecyclerView.
 */
internal class FreemiumFooterViewHolder(
    binding: TextPairBinding,
    resourceManager: ResourceProvider
) : PlanViewHolder<TextPairBinding>(binding) {

    init {
        binding.viewModel = ResourceManagerDelegate(resourceManager)
        // Without LinkMovementMethod, clickable spans in the title would render but ignore
        // touches.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()
    }
}
