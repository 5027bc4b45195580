package payment

/** The ways a payment attempt reports back: error, success or insufficient funds. */
typealias PaymentAuthorization = app.payment.authorize.PaymentCallbacks
