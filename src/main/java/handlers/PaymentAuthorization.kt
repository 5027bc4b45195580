package handlers

/** Builds the details of a payment being authorised; the payment module holds one. */
class PaymentAuthorization
