/*
 * Notification payload whose only field is the reported KYC status.
 */
package com.galnobex.business_account_verification.notification.data.contract

import com.galnobex.kyc.data.network.contract.KYCStatus

data class KYCBusinessAccountVerificationResultPayload(val status: KYCStatus)
