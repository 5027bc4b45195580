/*
 * Row holder that pairs an inflated binding with its own PlanItemViewModel, which is set on the
 * binding once at creation; the adapter rebinds that model for each position.
 */
package app.plans.upgrade

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.resources.ResourceProvider
import freemium.plans.ui.PlanItemViewModel

/**
 * ViewHolder to create benefit item in this screen
 */
class PlanBenefitViewHolder(val binding: ImageTextBinding, resourceManager: ResourceProvider) :
    RecyclerView.ViewHolder(binding.root) {

  val itemViewModel = PlanItemViewModel(resourceManager)

  init {
    binding.setViewModel(itemViewModel)
  }

}
