package com.galnobex.qr_invoices.data.network.contract

/**
 * The code set named by IxvaZaPaymentSpecificError's ErrorCodesSource annotation.
 */
enum class IxvaZaPaymentErrorType {
    BILLING_IDENTIFIER_NOT_FOUND,
    INCORRECT_PIN,
    NOT_ENOUGH_FUNDS
}
