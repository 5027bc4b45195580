package com.galnobex.mpsdk.api.io

/**
 * Data type representing the data needed for adding a credit card.
 *
 * @param cardholderNames the credit card holder names, in string format
 * @param cardNumber the credit card number, in string format
 * @param expirationMonth the credit card expiration month, in string format
 * @param expirationYear the credit card expiration year, in string format
 * @param cvc2 the credit card CVC, in string format
 * @param alias an optional credit card alias
 */
 data class AddCreditCardBody(
    val cardholderNames: String,
    val cardNumber: String,
    val expirationMonth: String,
    val expirationYear: String,
    val cvc2: String,
    val alias: String?
)
