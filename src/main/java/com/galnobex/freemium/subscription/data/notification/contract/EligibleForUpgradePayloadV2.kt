/*
 * Upgrade-eligibility data: the current plan and a beneficial plan, both as plain strings, plus
 * the beneficial plan's fee.
 */
package com.galnobex.freemium.subscription.data.notification.contract

import com.galnobex.domain.money.Money

internal data class EligibleForUpgradePayloadV2(
    val currentPlan: String,
    val beneficialPlan: String,
    val beneficialPlanFee: Money
)
