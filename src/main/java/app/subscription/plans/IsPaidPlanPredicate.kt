package app.subscription.plans

import androidx.compose.ui.platform.m2_2
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Uses the same m2_2.D test as PaidPlanFinder, so the two always agree.
 */
internal object IsPaidPlanPredicate : (SubscriptionPlan) -> Boolean {

    override fun invoke(plan: SubscriptionPlan): Boolean {
        return m2_2.D(plan)
    }
}
