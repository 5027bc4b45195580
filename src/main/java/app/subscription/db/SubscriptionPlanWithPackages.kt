package app.subscription.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * POJO holding the subscription plan and its packages.
 *
 * @property subscriptionPlan the plan
 * @property packages the packages
 */
data class SubscriptionPlanWithPackages(
    @Embedded
    val subscriptionPlan: SubscriptionPlanEntity,
    @Relation(parentColumn = "id", entityColumn = "plan_id")
    val packages: List<PackageEntity>
)
