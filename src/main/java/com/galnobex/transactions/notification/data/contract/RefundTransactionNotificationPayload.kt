/*
 * Holds a refund notification's sender, as plain text, and its amount.
 */
package com.galnobex.transactions.notification.data.contract

import com.galnobex.domain.money.Money

data class RefundTransactionNotificationPayload(
    val sender: String,
    val amount: Money
)
