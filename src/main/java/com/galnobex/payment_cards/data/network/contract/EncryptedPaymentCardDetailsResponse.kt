/*
 * Card number, expiry month and year, and optional CVC2 and PIN, each held as an IV plus encrypted
 * text.
 */
package com.galnobex.payment_cards.data.network.contract

data class EncryptedPaymentCardDetailsResponse(
    val number: EncryptedData,
    val month: EncryptedData,
    val year: EncryptedData,
    val cvc2: EncryptedData?,
    val pin: EncryptedData?
) {
    data class EncryptedData(
        val iv: String,
        val encryptedData: String
    )
}
