package com.galnobex.network_2.api_contract

import retrofit2.http.POST
import fk0.x_2
import kotlinx.coroutines.Deferred

interface LandingAPI {

    /**
     * Takes no parameters; the reply is typed as x_2, not a response model.
     */
    @POST("auth/cancel-verification")
    fun cancelVerification(): Deferred<x_2>
}
