/*
 * Holds the single expiration date carried by an ID near-expiration notification payload.
 */
package com.galnobex.kyc.notification.kyc_result.data.contract

import java.time.LocalDate

data class KYCIDNearExpirationPayload(
    val expirationDate: LocalDate
)
