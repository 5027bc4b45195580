/*
 * Web payment request body; only merchantId may be null.
 */
package com.galnobex.ui.payment.web_payments.data.network.contract

data class WebPaymentBody(
    val merchantId: String?,
    val paymentId: String,
    val encryptedPIN: String
)
