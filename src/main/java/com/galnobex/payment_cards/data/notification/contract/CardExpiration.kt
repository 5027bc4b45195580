/*
 * Pairs a token string with a card type taken from the payment card response model.
 */
package com.galnobex.payment_cards.data.notification.contract

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

data class CardExpiration(
    val token: String,
    val type: PaymentCardDataResponse.CardType
)
