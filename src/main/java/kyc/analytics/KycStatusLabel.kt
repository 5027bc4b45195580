/*
 * Maps each KYC status to a display label. Failed, expired and not-verified all collapse to "Not
 * Verified".
 */
package kyc.analytics

import com.galnobex.kyc.data.network.contract.KYCStatus

fun KYCStatus.toLabel(): String {
    return when (this) {
        KYCStatus.VERIFICATION_FAILED, KYCStatus.VERIFICATION_EXPIRED, KYCStatus.NOT_VERIFIED -> "Not Verified"
        KYCStatus.VERIFICATION_REQUESTED -> "Pending Verification"
        KYCStatus.VERIFIED -> "Verified"
    }
}
