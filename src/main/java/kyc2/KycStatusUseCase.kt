package kyc2

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError

/**
 * Gives the KYC status as the server reports it now, and the repository it reads from.
 */
class KycStatusUseCase(val repository: KycRepository) {

    /** Fetches the KYC information (with its status) from the server. */
    fun getStatus(): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> =
        repository.observeKycInfo(useCache = true, forceRefresh = true)
}
