/*
 * Recycler adapter that shows one row per package of the selected plan. The activity feeds
 * packagesObserver with (packages, plan code) pairs. Each update replaces both fields and redraws
 * the whole list. Rows bind through their PlanItemViewModel only when a plan code is set.
 */
package app.plans.upgrade

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.resources.ResourceProvider
import com.galnobex.freemium.plans.domain.SubscriptionPlanPackage
import view.extensions.layoutInflater

/**
 * Adapter for list benefits within this screen
 */
class PlanBenefitAdapter(
    private val resourceManager: ResourceProvider
) : RecyclerView.Adapter<PlanBenefitViewHolder>() {

  private var packages: List<SubscriptionPlanPackage> = emptyList()

  private var planCode: String? = null

  /**
   * Both fields are set only here, from one pair, so the packages and the code always come from
   * the same emission.
   */
  internal val packagesObserver = object : Observer<Pair<List<SubscriptionPlanPackage>, String>> {
    override fun onChanged(it: Pair<List<SubscriptionPlanPackage>, String>) {
      packages = it.first
      planCode = it.second
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return packages.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanBenefitViewHolder {
    var layoutInflater = parent.layoutInflater
    var binding = ImageTextBinding.inflate(layoutInflater, parent, false)
    return PlanBenefitViewHolder(binding = binding, resourceManager = resourceManager)
  }

  override fun onBindViewHolder(holder: PlanBenefitViewHolder, position: Int) {
    val plan = packages[position]
    val code = planCode

    // A null code leaves the row showing what the holder last displayed. executePendingBindings
    // applies the new values right away instead of on the next frame.
    if (code != null) {
      holder.itemViewModel.bindPlan(planPackage = plan, planCode = code)
      holder.binding.executePendingBindings()
    }
  }

}
