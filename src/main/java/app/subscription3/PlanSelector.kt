/*
 * Returns the first bank-transfer plan of a FavorablePlansByPackages, and first() throws when
 * bankTransfer is empty.
 */
package app.subscription3

import app.subscription2.FavorablePlansByPackages
import com.galnobex.freemium.plans.domain.SubscriptionPlan

object PlanSelector : (FavorablePlansByPackages) -> SubscriptionPlan {
    override fun invoke(plansByPackages: FavorablePlansByPackages): SubscriptionPlan {
        return plansByPackages.bankTransfer.first()
    }
}
