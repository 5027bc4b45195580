/*
 * Holds the card service that performs card renewal.
 */
package payments.cards.digital

import app.payment.cards.PaymentCardsService

class RenewCardUseCase(val paymentCardsRepository: PaymentCardsService)
