/*
 * Chooses the starting page index for the view mode and returns it paired with the unchanged list,
 * which is the shape PlanListUpdater accepts.
 */
package subscription.plans.ui

import androidx.compose.ui.platform.m2_2
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription

internal class InitialPlanIndexFinder(
    private val viewMode: PlanViewMode
) : (List<PlanSubscription>) -> Pair<Int, List<PlanSubscription>> {

    override operator fun invoke(detailedSubscriptions: List<PlanSubscription>): Pair<Int, List<PlanSubscription>> {
        // indexOfFirst gives -1 when no entry matches, and that -1 is passed on unchanged.
        val index = when (viewMode) {
            PlanViewMode.UPGRADE -> detailedSubscriptions.indexOfFirst { m2_2.C(it.plan) }
            PlanViewMode.CHANGE_PLAN -> detailedSubscriptions.indexOfFirst { it is PlanChange }
        }
        return index to detailedSubscriptions
    }
}
