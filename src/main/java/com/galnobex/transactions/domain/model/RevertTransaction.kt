/*
 * Models a reverted transaction as an immutable record whose constructor supplies every property
 * required by Transaction and BaseTransaction.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Generated equals, hashCode and copy cover all sixteen properties, payload map included.
 */
data class RevertTransaction(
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
    override val payload: HashMap<String, Parcelable>
) :
    Transaction,
    BaseTransaction {

    /**
     * Left empty so an extension invoke operator can build one from any BaseTransaction.
     */
    companion object
}
