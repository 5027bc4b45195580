package com.galnobex.security.device_eligibility.data.network.contract

import com.google.gson.annotations.JsonAdapter
import java.util.UUID

/**
 * termsAndConditionsAsset is read through TermsAndCondsAssetAdapter instead of Gson's default
 * string handling, and deviceNotEligibleReasons may be null.
 */
data class CheckEligibilityResponse (
    val termsAndConditionsAssetId: UUID,
    @JsonAdapter(TermsAndCondsAssetAdapter::class) val termsAndConditionsAsset: String,
    val paymentAppInstanceId: String,
    val authToken: String,
    val deviceNotEligibleReasons: List<DeviceNotEligibleReason>?
)
