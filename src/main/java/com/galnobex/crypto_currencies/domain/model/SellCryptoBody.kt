/*
 * Carries a sell request's encrypted PIN and the quantity as text.
 */
package com.galnobex.crypto_currencies.domain.model

data class SellCryptoBody(
    val encryptedPin: String,
    val cryptocurrencyQuantity: String
)
