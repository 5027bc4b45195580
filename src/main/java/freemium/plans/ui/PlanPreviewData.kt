package freemium.plans.ui

import app.subscription.plans2.PlanSubscription
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Holds the data needed to compare the subscription plans.
 */
internal data class PlanPreviewData(
    val displayedDetailedSubscription: PlanSubscription,
    val userCurrentSubscriptionPlan: SubscriptionPlan,
    val promotionalSubscriptionPlan: SubscriptionPlan?
)
