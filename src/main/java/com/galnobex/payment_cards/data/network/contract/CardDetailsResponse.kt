/*
 * Response wrapper holding a single set of encrypted card details.
 */
package com.galnobex.payment_cards.data.network.contract

data class CardDetailsResponse(
    val cardDetails: EncryptedPaymentCardDetailsResponse
)
