/*
 * Passes observeStatus straight to KycRepository.submitKyc under other flag names: forceSync
 * becomes forceRefresh, revalidate becomes skipValidation and onlySubmittedFields becomes
 * notifyUser. With the defaults, the call is submitKyc(false, false, true).
 */
package kyc2

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError

class KycDefaultsUseCase(private val kycRepository: KycRepository) {

    fun observeStatus(
        forceSync: Boolean = false,
        revalidate: Boolean = false,
        onlySubmittedFields: Boolean = true
    ): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> {
        return kycRepository.submitKyc(
            forceRefresh = forceSync,
            skipValidation = revalidate,
            notifyUser = onlySubmittedFields
        )
    }
}
