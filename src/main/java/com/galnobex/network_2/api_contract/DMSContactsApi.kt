package com.galnobex.network_2.api_contract

import bp0.f_2
import com.galnobex.network_2.response.contacts.DMSResult
import kotlinx.coroutines.Deferred

interface DMSContactsApi {

    /**
     * Takes no arguments; the whole contact list comes back as DMSResult.
     */
    @f_2("donation/contacts")
    fun getDMSContacts(): Deferred<DMSResult>
}
