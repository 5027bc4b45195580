/*
 * Holds a payout record: every property declared by Transaction and BaseTransaction, plus the
 * sender of the transfer. As a data class it gets equality, hashCode, copy and component functions
 * over all constructor properties, sender included.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Sender is the only property not taken from the two interfaces.
 */
data class PayoutTransaction(
    override val id: String,
    override val key: String,
    override val timestamp: LocalDateTime,
    override val mccCode: String?,
    override val operationType: TransactionOperationType,
    override val type: TransactionType,
    override val amount: Money,
    override val status: TransactionStatus,
    override val previousTransactionKey: String?,
    override val description: String,
    override val descriptionDetails: String?,
    override val hidden: Boolean,
    override val fee: BigDecimal,
    override val statusReason: TransactionStatusReason?,
    override val rateFee: BigDecimal,
    override val payload: HashMap<String, Parcelable>,
    val sender: P2PTransactionSender
) : Transaction, BaseTransaction {

    /**
     * Empty, but it gives extensions declared on PayoutTransaction.Companion a receiver, so they
     * can be called as PayoutTransaction(...).
     */
    companion object
}
