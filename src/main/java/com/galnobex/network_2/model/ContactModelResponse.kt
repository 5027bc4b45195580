/*
 * Pairs a contact's phone number hash with the brands linked to it.
 */
package com.galnobex.network_2.model

data class ContactModelResponse(
    val phoneNumberHash: String,
    val brands: List<ContactBrandResponse>,
)
