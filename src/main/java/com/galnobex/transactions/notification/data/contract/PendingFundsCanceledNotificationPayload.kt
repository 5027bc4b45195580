package com.galnobex.transactions.notification.data.contract

import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.P2PTransactionReceiver
import com.galnobex.transactions.domain.model.P2PTransactionSender

/**
 * Data for a pending-funds-canceled notification: money that was held pending for the user and has
 * gone back to its sender.
 */
data class PendingFundsCanceledNotificationPayload(
    val sender: P2PTransactionSender,
    val recipient: P2PTransactionReceiver,
    val key: String,
    val amount: Money
)
