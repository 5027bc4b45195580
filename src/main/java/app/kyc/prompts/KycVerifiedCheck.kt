/*
 * Reduces an enabled flag and a KYC record to one Boolean.
 */
package app.kyc.prompts

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus

internal class KycVerifiedCheck : (Boolean, KYCInfo) -> Boolean {
  override fun invoke(isEnabled: Boolean, kycInfo: KYCInfo): Boolean {
    // True only when the flag is set and the status is exactly VERIFIED; every other status gives
    // false.
    return isEnabled && kycInfo.status == KYCStatus.VERIFIED
  }
}
