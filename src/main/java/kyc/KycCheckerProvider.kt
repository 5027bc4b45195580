/*
 * Declares getChecker, which both binders call through their provider subtypes.
 */
package kyc

import com.galnobex.kyc.KYCVerificationChecker

interface KycCheckerProvider {
    fun getChecker(): KYCVerificationChecker
}
