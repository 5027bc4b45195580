/*
 * Wraps a single CardExpiration value as the payload object that carries it.
 */
package com.galnobex.payment_cards.data.notification.contract

data class CardExpirationPayLoad(
    val cardExpiration: CardExpiration,
)
