/*
 * Lists the two error codes a sources-of-funds submission can report.
 */
package com.galnobex.kyc.data.network.contract

enum class SendSourcesOfFundsErrorType {
    KYC_SERVICE_FAILURE,
    MANUALLY_DOWNGRADED_TO_KYC_LEVEL1
}
