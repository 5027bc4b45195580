/*
 * Declares one Retrofit POST that uploads legal documents as a JSON request body.
 */
package com.galnobex.network_2.api_contract

import retrofit2.http.Body
import retrofit2.http.POST
import com.galnobex.network_2.request.LegalDocumentsRequest
import kotlinx.coroutines.Deferred

interface LegalAPI {

    /**
     * The reply is typed as Unit, so only success or failure of the awaited call matters.
     */
    @POST("user/documents")
    fun submitDocuments(@Body request: LegalDocumentsRequest): Deferred<Unit>
}
