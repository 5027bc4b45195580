/*
 * Models a credit disbursement as a data record that supplies every Transaction and
 * BaseTransaction property and adds the sender's name.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Equality and hashCode cover every constructor field, including payload; copy() is shallow, so
 * copies share one mutable payload map.
 */
data class CreditDisbursementTransaction(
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
    val senderName: String
) : Transaction, BaseTransaction {
    /**
     * The empty companion gives extension functions a CreditDisbursementTransaction.Companion
     * receiver.
     */
    companion object
}
