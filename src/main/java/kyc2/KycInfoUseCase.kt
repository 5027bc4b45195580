package kyc2

import com.galnobex.kyc.data.network.contract.KYCInfo
import dj0.g_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

/**
 * Use case for obtaining KYC (Know Your Customer) information from the repository.
 */
class KycInfoUseCase(private val kycRepository: KycRepository) {

    /**
     * Fetches the current KYC information.
     */
    fun observeInfo(
        forceNetworkSync: Boolean = false,
        includeSettings: Boolean = false
    ): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> {
        // The names change on the way through: includeSettings feeds useCache and forceNetworkSync
        // feeds forceRefresh.
        return kycRepository.observeKycInfo(
            useCache = includeSettings,
            forceRefresh = forceNetworkSync
        )
    }

    /**
     * Fetches the KYC information with the second flag turned off.
     */
    fun observeDefaultInfo(forceNetworkSync: Boolean = false): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> {
        // With includeSettings fixed to false, the repository is always asked not to use its
        // cache.
        return observeInfo(
            forceNetworkSync = forceNetworkSync,
            includeSettings = false
        )
    }
}
