package app.payment.cards2

import app.payment.cards.PaymentCardsService

/**
 * Holds the PaymentCardsService passed in at construction; callers reach it as paymentCardsRepository.
 */
class PaymentCardsInteractor(
    val paymentCardsRepository: PaymentCardsService
) {
}
