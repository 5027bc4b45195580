/*
 * Annotated with the NOT_ENOUGH_FUNDS label and exposing that same label as its name.
 */
package com.galnobex.payment.data.network.contract

import errors.ErrorLabels

@ErrorLabels("NOT_ENOUGH_FUNDS")
class PaymentSpecificError {
    val name = "NOT_ENOUGH_FUNDS"
}
