/*
 * Payment network of a card, parceled by its name in PaymentCardDataResponse.
 */
package com.galnobex.domain.payments.cards.model

enum class CardProcessor {
    MASTERCARD,
    VISA
}
