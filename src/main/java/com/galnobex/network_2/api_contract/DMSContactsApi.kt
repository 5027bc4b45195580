/*
 * Declares one Retrofit GET on "donation/contacts" returning the contacts result as a Deferred.
 */
package com.galnobex.network_2.api_contract

import retrofit2.http.GET
import com.galnobex.network_2.response.contacts.DMSResult
import kotlinx.coroutines.Deferred

interface DMSContactsApi {

    @GET("donation/contacts")
    fun getDMSContacts(): Deferred<DMSResult>
}
