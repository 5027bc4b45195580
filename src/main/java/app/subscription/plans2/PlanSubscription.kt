/*
 * Sealed base for plan states; cacheKey is built once, at construction, from plan.code.
 */
package app.subscription.plans2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

sealed class PlanSubscription(
    val plan: SubscriptionPlan,
) {
    val cacheKey = PlanCacheKey(plan.code)
}
