package app.payload

/** Visits payloads: each payload kind hands itself to its own visit method. */
abstract class PaymentAuthorization {
    open fun visitReference(reference: Reference2) {}
}
