package com.galnobex.network_2.api_contract

import bp0.a_2
import bp0.o_2
import com.galnobex.network_2.request.LegalDocumentsRequest
import fk0.x_2
import kotlinx.coroutines.Deferred

interface LegalAPI {

    /**
     * The whole LegalDocumentsRequest is passed as one argument to "user/documents".
     */
    @o_2("user/documents")
    fun submitDocuments(@a_2 request: LegalDocumentsRequest): Deferred<x_2>
}
