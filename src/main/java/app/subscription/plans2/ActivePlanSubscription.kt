/*
 * Active plan with an enabled flag and an optional expiry date; equality requires the exact same
 * class, enabled value and expiryDate.
 */
package app.subscription.plans2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

import java.util.Date

class ActivePlanSubscription(
    plan: SubscriptionPlan,
    val enabled: Boolean,
    val expiryDate: Date?,
) : PlanSubscription(plan) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActivePlanSubscription

        if (enabled != other.enabled) return false
        if (expiryDate != other.expiryDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        // For enabled true and no expiry date, true hashes to 1231, so the result is 31 × 1231 + 0
        // = 38161.
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        return result
    }
}
