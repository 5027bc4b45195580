package com.galnobex.marketing_consents.data.network

import app.either2.Either
import com.galnobex.marketing_consents.data.network.contract.AcceptedConsentsBody
import com.galnobex.marketing_consents.data.network.contract.MarketingConsentsResponse
import com.galnobex.marketing_consents.data.network.contract.PreAuthInfoResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The marketing consents endpoint: saving replaces the user's accepted consents and gives the list back. */
interface MarketingConsentsApi {
    /** The user's consents, each with whether it is accepted. */
    @GET("marketing-consents")
    fun fetchConsents(): t_2<Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>>

    /** Before sign-in: the phone number's account state, KYC flag and consents. */
    @GET("pre-auth-info")
    fun fetchPreAuthInfo(@Query("phoneNumber") phoneNumber: String): t_2<Either<ApiError<AccountErrorSource>, PreAuthInfoResponse>>

    @POST("marketing-consents")
    fun acceptConsents(@Body body: AcceptedConsentsBody): t_2<Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>>
}
