package activationcode

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus

/** Passes only the KYC information of a verified identity. */
class KycVerifiedPredicate : (Any) -> Boolean {
    override fun invoke(info: Any): Boolean = (info as KYCInfo).status == KYCStatus.VERIFIED
}
