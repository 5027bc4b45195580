package app.payment.authorize

/** Injected into the authorize-payment dialog, which holds it and calls nothing on it. */
class PaymentServiceLocator
