/*
 * Declares the KYC HTTP endpoints as a Retrofit interface. Each call returns a Single holding an
 * Either, so server failures arrive as a Left ApiError value rather than as a stream error. The
 * sources-of-funds submission is the one call whose error can also carry a
 * SendSourcesOfFundsSpecificError through Union.U2. The verification, confirmation and upload
 * calls return Unit on success.
 */
package app.kyc.api

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.kyc.data.network.contract.ConfirmPersonalDataBody
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCLimits
import com.galnobex.kyc.data.network.contract.SendSourcesOfFundsSpecificError
import com.galnobex.kyc.data.network.contract.SourcesOfFundsBody
import com.galnobex.kyc.domain.model.SourcesOfFunds
import errors.AccountErrorSource
import errors.ApiError
import dj0.t_2 as Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface KycApi {

    @GET("kyc/limits")
    fun getLimits(): Single<Either<ApiError<AccountErrorSource>, KYCLimits>>

    @GET("kyc/info")
    fun getKycInfo(): Single<Either<ApiError<AccountErrorSource>, KYCInfo>>

    @POST("kyc/confirm-personal-data")
    fun confirmPersonalData(@Body personalData: ConfirmPersonalDataBody): Single<Either<ApiError<AccountErrorSource>, Unit>>

    /**
     * Sent as a multipart form: the file part goes as given, and the "type" part names the
     * document kind as a plain request body.
     */
    @Multipart
    @POST("kyc/upload-file")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody,
    ): Single<Either<ApiError<AccountErrorSource>, Unit>>

    @GET("kyc/level2/sources-of-funds")
    fun getSourcesOfFunds(): Single<Either<ApiError<AccountErrorSource>, SourcesOfFunds>>

    /**
     * Shares its path with getSourcesOfFunds and differs only by POST, so the caller must handle
     * both error variants of the union.
     */
    @POST("kyc/level2/sources-of-funds")
    fun submitSourcesOfFunds(
        @Body body: SourcesOfFundsBody,
    ): Single<Either<ApiError<Union.U2<AccountErrorSource, SendSourcesOfFundsSpecificError>>, Unit>>

    @POST("kyc/request-verification")
    fun requestVerification(): Single<Either<ApiError<AccountErrorSource>, Unit>>

    @POST("kyc/start-verification")
    fun startVerification(): Single<Either<ApiError<AccountErrorSource>, Unit>>
}
