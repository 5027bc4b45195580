/*
 * Holds one pager page: the plan id, a nullable display name and the full plan.
 */
package subscription.plans.ui

import com.galnobex.freemium.plans.domain.SubscriptionPlan

data class PlanPagerItem(
    val planId: String,
    val planName: String?,
    val plan: SubscriptionPlan
)
