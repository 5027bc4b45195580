/*
 * Declares two Retrofit POST calls for business account consent, each giving back either an API
 * error or Unit, wrapped in t_2.
 */
package app.consent2

import retrofit2.http.Body
import app.either2.Either
import retrofit2.http.POST
import com.galnobex.business_account_verification.data.network.contract.BusinessAccountConsentBody
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface BusinessAccountConsentsApi {
    @POST("business-account/consent")
    fun sendConsent(
        @Body businessConsent: BusinessAccountConsentBody
    ): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    /**
     * Sends no body, so the path alone selects the cancel action.
     */
    @POST("business-account/kyc-cancel")
    fun cancelKyc(): t_2<Either<ApiError<AccountErrorSource>, Unit>>
}
