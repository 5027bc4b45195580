/*
 * Package row of the plans list: binds one PlanItemViewModel once, which the adapter refills
 * through bindPlan on every bind.
 */
package freemium.plans.ui

import app.databinding.ImageTextBinding
import app.resources.ResourceProvider

internal class PlanBenefitViewHolder(
    binding: ImageTextBinding,
    resourceManager: ResourceProvider
) : PlanViewHolder<ImageTextBinding>(binding) {
    val planViewModel = PlanItemViewModel(resourceManager)

    init {
        binding.setViewModel(planViewModel)
    }
}
