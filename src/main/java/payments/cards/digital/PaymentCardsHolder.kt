package payments.cards.digital

import app.payment.cards.PaymentCardsService

/**
 * Only wraps a PaymentCardsService and adds no behaviour of its own.
 */
class PaymentCardsHolder(val paymentCardsRepository: PaymentCardsService)
