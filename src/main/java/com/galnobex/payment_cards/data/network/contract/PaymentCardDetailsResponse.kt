/*
 * Card number, expiry month and year, and optional CVC2 and PIN.
 */
package com.galnobex.payment_cards.data.network.contract

class PaymentCardDetailsResponse(
    val number: String,
    val month: String,
    val year: String,
    val cvc2: String?,
    val pin: String?
)
