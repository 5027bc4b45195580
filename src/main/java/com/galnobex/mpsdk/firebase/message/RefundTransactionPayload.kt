/*
 * Refund message body: the sender, the amount and the transaction key.
 */
package com.galnobex.mpsdk.firebase.message

import com.galnobex.domain.money.Money

data class RefundTransactionPayload(
    val sender: String,
    val amount: Money,
    val transactionKey: String
)
