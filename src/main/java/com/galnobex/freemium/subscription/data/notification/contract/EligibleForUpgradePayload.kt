/*
 * Upgrade-eligibility notification payload, whose contents sit in its v2 field.
 */
package com.galnobex.freemium.subscription.data.notification.contract

internal data class EligibleForUpgradePayload(
    val v2: EligibleForUpgradePayloadV2
)
