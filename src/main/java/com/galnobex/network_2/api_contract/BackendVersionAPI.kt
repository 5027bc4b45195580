/*
 * Declares one Retrofit GET on "info" that yields the backend version as a Deferred.
 */
package com.galnobex.network_2.api_contract

import retrofit2.http.GET
import com.galnobex.network_2.response.BackendVersion
import kotlinx.coroutines.Deferred

interface BackendVersionAPI {

    @GET("info")
    fun getBackendVersionInfo(): Deferred<BackendVersion>

}
