package app.payment.authorize

/** The ways a payment attempt reports back: error, success or insufficient funds. */
typealias PaymentAuthorization = PaymentCallbacks
