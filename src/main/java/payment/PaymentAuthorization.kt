package payment

import app.payment.authorize.PaymentCallbacks

/** The ways a payment attempt reports back: error, success or insufficient funds. */
typealias PaymentAuthorization = PaymentCallbacks
