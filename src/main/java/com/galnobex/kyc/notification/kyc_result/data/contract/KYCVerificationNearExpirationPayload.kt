/*
 * Holds the verification expiration date carried by a near-expiration notification payload.
 */
package com.galnobex.kyc.notification.kyc_result.data.contract

import java.time.LocalDate

data class KYCVerificationNearExpirationPayload (
    var verificationExpirationDate: LocalDate
)
