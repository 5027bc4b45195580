package com.galnobex.contacts.data.network.contract

/** The hashed phone numbers to look up among registered users. */
data class FindRegisteredContactsRequestBody(val phoneNumbers: List<*>)
