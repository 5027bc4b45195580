/*
 * Wraps the list of contacts, each with a hashed phone number and brands.
 */
package com.galnobex.network_2.model

data class ContactsModelResponse(
    val contacts: List<ContactModelResponse>,
)
