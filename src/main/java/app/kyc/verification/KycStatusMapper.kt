/*
 * Maps a KYC lookup result to a follow-up stream. An error is wrapped as is. A VERIFIED status
 * starts a subscriptions fetch. Any other status yields oj0.r_2.b.
 */
package app.kyc.verification

import app.either2.Either
import result.ApiResult
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import errors.AccountErrorSource
import velrenix.subscriptions.SubscriptionFlowFactory

class KycStatusMapper(
    private val kycRepository: SubscriptionFlowFactory
) : Function1<Either<ApiResult<AccountErrorSource>, KYCInfo>, dj0.g_2<*>> {
    
    override fun invoke(it: Either<ApiResult<AccountErrorSource>, KYCInfo>): dj0.g_2<*> {
        return when (it) {
            is Either.Left -> dj0.g_2.v(it)
            is Either.Right -> {
                val status = it.value.status
                // Only VERIFIED triggers fetchSubscriptions(true); any other KYCStatus falls
                // through to the else branch.
                if (status == KYCStatus.VERIFIED) {
                    kycRepository.repository.fetchSubscriptions(true)
                } else {
                    oj0.r_2.b
                }
            }
        }
    }
}
