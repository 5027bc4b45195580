/*
 * Carries the data for a notification that pending funds were received: both parties of the
 * peer-to-peer transfer, a key string, the amount, the transaction type and status, and the cause.
 */
package com.galnobex.transactions.notification.data.contract

import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.P2PTransactionReceiver
import com.galnobex.transactions.domain.model.P2PTransactionSender
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionType

/**
 * As a data class it holds values only; equality, hashing and copy come from all seven properties.
 */
data class PendingFundsReceivedNotificationPayload(
    val sender: P2PTransactionSender,
    val recipient: P2PTransactionReceiver,
    val key: String,
    val amount: Money,
    val transactionType: TransactionType,
    val status: TransactionStatus,
    val cause: PendingFundsReceivedCause
)
