/*
 * Takes each emitted plan, stores it as the view model's selectedPlan and posts its fee, a string
 * looked up from its code's title key, and its packages paired with its code; null plans are
 * ignored.
 */
package app.plans.upgrade

import app.vignettes.history.toTitleKey
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Handles the plan selection event and maps it to LiveData
 */
class PlanSelectionHandler(private val viewModel: PlanViewModel) : (SubscriptionPlan?) -> Unit {

  override fun invoke(p1: SubscriptionPlan?) {
    if (p1 != null) {
      viewModel.selectedPlan = p1
      viewModel.mutableFeeText.postValue(p1.fee.asString())
      viewModel.mutablePlanCode.postValue(with(viewModel) { p1.code.toTitleKey().getStringForKey() })
      viewModel.mutablePackages.postValue(p1.packages to p1.code)
    }
  }

}
