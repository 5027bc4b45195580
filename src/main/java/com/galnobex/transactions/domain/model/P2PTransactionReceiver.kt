/*
 * Recipient of an outgoing transfer: phone required, display name and brand optional.
 */
package com.galnobex.transactions.domain.model

import payment.provider.PaymentProvider

data class P2PTransactionReceiver(
    val displayName: String?,
    val phoneNumber: String,
    val brandId: PaymentProvider?
)
