/*
 * Notification payload carrying a KYC status, with the lock flag defaulting to false and the
 * failure reasons to an empty list.
 */
package com.galnobex.kyc.notification.kyc_result.data.contract

import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.data.network.contract.VerificationFailedReason

data class KYCResultPayload(
    var status: KYCStatus,
    val verificationLocked: Boolean = false,
    var reasons: List<VerificationFailedReason> = emptyList(),
)
