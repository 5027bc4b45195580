package app.plans.upgrade

import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Passes the given plan on to [PlanViewModel.planRepository]
 */
class PlanPurchaseHandler(private val viewModel: PlanViewModel) : (SubscriptionPlan) -> Unit {

  override fun invoke(p1: SubscriptionPlan) {
    // Purchase is delegated entirely; this handler keeps no state of its own.
    viewModel.planRepository.startPurchase(p1)
  }

}
