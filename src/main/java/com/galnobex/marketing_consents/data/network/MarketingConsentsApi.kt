package com.galnobex.marketing_consents.data.network

import app.either2.Either
import com.galnobex.marketing_consents.data.network.contract.AcceptedConsentsBody
import com.galnobex.marketing_consents.data.network.contract.MarketingConsentsResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.POST

/** The marketing consents endpoint: saving replaces the user's accepted consents and gives the list back. */
interface MarketingConsentsApi {
    @POST("marketing-consents")
    fun acceptConsents(@Body body: AcceptedConsentsBody): t_2<Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>>
}
