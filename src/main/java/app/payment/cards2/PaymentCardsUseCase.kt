package app.payment.cards2

import app.payment.cards.PaymentCardsService

/**
 * Holds a PaymentCardsService passed in at construction and declares no members.
 */
class PaymentCardsUseCase(
    private val paymentCardsRepository: PaymentCardsService
) {
}
