/*
 * Declares the KYC data operations that the kyc2 use cases call. Every result is an Either whose
 * Left is an ApiError, and the interface extends Clearable.
 */
package kyc2

import com.galnobex.domain.data_types.union.Union
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCLimits
import com.galnobex.kyc.data.network.contract.KYCRequiredDataConfirmation
import com.galnobex.kyc.data.network.contract.SendSourcesOfFundsSpecificError
import app.common2.Clearable
import dj0.g_2
import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import com.galnobex.kyc.domain.model.SourcesOfFunds
import java.io.File

interface KycRepository : Clearable {

    /**
     * KycInfoUseCase passes its includeSettings as useCache, and KycStatusUseCase passes true for
     * both flags.
     */
    fun observeKycInfo(
        useCache: Boolean, forceRefresh: Boolean
    ): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>>

    fun observeKycLimits(
        useCache: Boolean, forceRefresh: Boolean
    ): g_2<Either<ApiError<AccountErrorSource>, KYCLimits>>

    /**
     * KycDefaultsUseCase passes its three flags here under different names.
     */
    fun submitKyc(
        forceRefresh: Boolean, skipValidation: Boolean, notifyUser: Boolean
    ): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>>

    fun confirmRequiredData(data: KYCRequiredDataConfirmation): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    fun getDataSource(): g_2<Either<ApiError<AccountErrorSource>, SourcesOfFunds>>

    /**
     * The only method whose error source is a Union.U2, so a failure can carry either
     * AccountErrorSource or SendSourcesOfFundsSpecificError.
     */
    fun uploadSourcesOfFunds(
        paths: List<String>
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, SendSourcesOfFundsSpecificError>>, Unit>>

    /**
     * The document type comes from the caller and is not derived from the file.
     */
    fun uploadDocument(
        file: File, documentType: String
    ): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    fun fetchKycStatus(): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    fun requestVerification(): t_2<Either<ApiError<AccountErrorSource>, Unit>>
}
