package com.galnobex.profile.domain.model

import com.galnobex.domain.money.Money
import app.subscription2.PlanKind
import subscription.SubscriptionPlanCode

/**
 * represents the user's plan
 *
 * @property canUpgrade indicates if user can upgrade their current plan
 * @property code plan code
 * @property type plan type
 * @property price price of the plan
 */
data class ProfilePlan(
  val canUpgrade: Boolean,
  val code: SubscriptionPlanCode,
  val type: PlanKind,
  val price: Money,
)
