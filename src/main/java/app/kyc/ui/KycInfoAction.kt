/*
 * Defers handing a fetched KYCInfo to the view model until it is invoked.
 */
package app.kyc.ui

import com.galnobex.kyc.data.network.contract.KYCInfo

class KycInfoAction(private val fragment: VerificationViewModel, private val kycInfo: KYCInfo) : Function0<Unit> {
    override fun invoke() {
        fragment.handleKycInfo(kycInfo)
    }
}
