/*
 * Wraps the list of plans as one response value.
 */
package com.galnobex.freemium.plans.data.network.contract

data class SubscriptionPlansResponse(val plans: List<SubscriptionPlanResponse>)
