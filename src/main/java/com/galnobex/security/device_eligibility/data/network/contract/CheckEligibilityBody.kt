/*
 * Request body for the eligibility check: the device details plus the consumer's language.
 */
package com.galnobex.security.device_eligibility.data.network.contract

import language.ConsumerLanguage

data class CheckEligibilityBody(
    val deviceInfo: DeviceInfo,
    val consumerLanguage: ConsumerLanguage
)
