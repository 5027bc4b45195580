/*
 * Sends an index to selectedIndexMutable.m first. It then maps each plan to a PlanPagerItem with
 * its id, display name and plan, and sends the mapped list to plansState.m.
 */
package subscription.plans.ui

import app.screen.toDisplayName
import app.subscription.plans2.PlanSubscription

internal class PlanListUpdater(
    private val viewModel: PlanPagerViewModel
) : (Pair<Int, List<PlanSubscription>>) -> Unit {

    override operator fun invoke(indexToPlansPair: Pair<Int, List<PlanSubscription>>) {
        val (index, plans) = indexToPlansPair

        viewModel.selectedIndexMutable.m(index)

        viewModel.plansState.m(
            plans.map {
                PlanPagerItem(
                    it.plan.id,
                    with(viewModel) { it.cacheKey.toDisplayName().getStringForKey() } ?: "",
                    it.plan
                )
            }
        )
    }
}
