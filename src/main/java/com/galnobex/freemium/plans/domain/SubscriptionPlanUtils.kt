package com.galnobex.freemium.plans.domain

import java.math.BigDecimal

/** Free and paid plans told apart by their monthly fee. */
object SubscriptionPlanUtils {
    @JvmStatic
    fun isFreePlan(plan: SubscriptionPlan): Boolean = plan.fee.value.compareTo(BigDecimal.ZERO) == 0

    @JvmStatic
    fun isPaidPlan(plan: SubscriptionPlan): Boolean = plan.fee.value > BigDecimal.ZERO
}
