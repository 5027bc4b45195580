/*
 * Delivery address and encrypted PIN for a physical card order; every field is nullable.
 */
package com.galnobex.payment_cards.data.network.contract

data class OrderPhysicalCardBody(
    val city: String?,
    val countryCode: String?,
    val zipCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val encryptedPin: String?,
)
