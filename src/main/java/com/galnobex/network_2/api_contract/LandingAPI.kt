package com.galnobex.network_2.api_contract

import retrofit2.http.POST
import kotlinx.coroutines.Deferred

interface LandingAPI {

    /**
     * Takes no parameters; the reply is typed as Unit, not a response model.
     */
    @POST("auth/cancel-verification")
    fun cancelVerification(): Deferred<Unit>
}
