/*
 * Turns the plan list into options, one per plan and in the same order, returning the selected
 * PlanChange itself for the current plan.
 */
package app.subscription2

import app.subscription.plans2.ActivePlanSubscription
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import com.galnobex.freemium.plans.domain.SubscriptionPlan

object PlanOptionsMapper : (Pair<PlanChange, List<SubscriptionPlan>>) -> List<PlanSubscription> {
    override fun invoke(value: Pair<PlanChange, List<SubscriptionPlan>>): List<PlanSubscription> =
        value.let { (selected, plans) ->
            plans.map { plan ->
                if (plan.id == selected.plan.id)
                    selected
                else {
                    // Only the plan matching newPlan is flagged and given the start date; with
                    // current A, newPlan B and list [A, B, C], the result is [selected, B(true,
                    // date), C(false, null)].
                    val selectedFor = plan.id == selected.newPlan?.id
                    val startDate = if (selectedFor) selected.startDate else null
                    val outcome = ActivePlanSubscription(plan, selectedFor, startDate)
                    outcome
                }
            }
        }
}
