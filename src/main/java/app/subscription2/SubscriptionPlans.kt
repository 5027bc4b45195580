/*
 * Wraps a list of subscription plans.
 */
package app.subscription2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

data class SubscriptionPlans(val plans: List<SubscriptionPlan>)
