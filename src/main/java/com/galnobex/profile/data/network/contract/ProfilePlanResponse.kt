/*
 * Plan section of a profile: kind, price, code and an upgrade flag.
 */
package com.galnobex.profile.data.network.contract

import com.galnobex.domain.money.Money
import app.subscription2.PlanKind

data class ProfilePlanResponse(
    val canUpgrade: Boolean,
    val type: PlanKind,
    val price: Money,
    val code: String,
)
