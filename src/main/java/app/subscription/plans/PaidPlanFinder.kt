package app.subscription.plans

import androidx.compose.ui.platform.m2_2
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Returns the first plan, in list order, that satisfies m2_2.D; returns null for an empty list or
 * no match.
 */
internal object PaidPlanFinder : (List<SubscriptionPlan>) -> SubscriptionPlan? {

    override fun invoke(plans: List<SubscriptionPlan>): SubscriptionPlan? {
        return plans.firstOrNull { m2_2.D(it) }
    }
}
