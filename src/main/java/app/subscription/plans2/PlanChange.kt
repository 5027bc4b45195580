/*
 * Pending plan change with an optional start date and target plan; equality requires the exact
 * same class, startDate and newPlan.
 */
package app.subscription.plans2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

import java.util.Date

class PlanChange(
    plan: SubscriptionPlan,
    val startDate: Date?,
    val newPlan: SubscriptionPlan?,
) : PlanSubscription(plan) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PlanChange

        if (startDate != other.startDate) return false
        if (newPlan != other.newPlan) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so with both fields null the result is 31 × 0 + 0 = 0.
        var result = startDate?.hashCode() ?: 0
        result = 31 * result + (newPlan?.hashCode() ?: 0)
        return result
    }
}
