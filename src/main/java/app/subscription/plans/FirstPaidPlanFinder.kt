package app.subscription.plans

import androidx.compose.ui.platform.m2_2
import app.subscription.plans2.PlanSubscription

/**
 * Returns the first entry, in list order, whose plan satisfies m2_2.D; returns null for an empty
 * list or no match.
 */
internal object FirstPaidPlanFinder : (List<PlanSubscription>) -> PlanSubscription? {

    override fun invoke(list: List<PlanSubscription>): PlanSubscription? {
        return list.firstOrNull { m2_2.D(it.plan) }
    }
}
