/*
 * Returns the first PlanChange whose plan id matches; first throws NoSuchElementException when
 * none does.
 */
package app.subscription2

import app.subscription.plans2.PlanChange

class FindPlanById(private val planId: String) : (List<PlanChange>) -> PlanChange {
    override fun invoke(value: List<PlanChange>): PlanChange =
        value.first { it.plan.id == planId }
}
