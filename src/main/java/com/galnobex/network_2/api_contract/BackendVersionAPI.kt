package com.galnobex.network_2.api_contract

import bp0.f_2
import com.galnobex.network_2.response.BackendVersion
import kotlinx.coroutines.Deferred

interface BackendVersionAPI {

    /**
     * Relative path with no leading slash, like every other path here.
     */
    @f_2("info")
    fun getBackendVersionInfo(): Deferred<BackendVersion>

}
