/*
 * Holds the card service for callers that reach it directly.
 */
package payments.cards.digital

import app.payment.cards.PaymentCardsService

class PaymentCardsGateway(val paymentCardsRepository: PaymentCardsService)
