package app.payment.authorize

/** The authorization an attempt hands back: the callbacks through which it reports its outcome. */
typealias PaymentAuthorization = PaymentCallbacks
