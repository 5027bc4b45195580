/*
 * Request body that wraps the required KYC data for confirmation.
 */
package com.galnobex.kyc.data.network.contract

data class ConfirmPersonalDataBody(
    val personalDataConfirmation: KYCRequiredData
)
