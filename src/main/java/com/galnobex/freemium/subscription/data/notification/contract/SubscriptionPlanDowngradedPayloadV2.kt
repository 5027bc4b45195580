/*
 * Downgrade data: the source and target plan names and a DowngradeReason.
 */
package com.galnobex.freemium.subscription.data.notification.contract

internal data class SubscriptionPlanDowngradedPayloadV2(
    val fromPlan: String,
    val toPlan: String,
    val reason: DowngradeReason
)
