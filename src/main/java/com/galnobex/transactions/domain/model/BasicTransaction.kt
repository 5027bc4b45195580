/*
 * Models a transaction as an immutable data record that satisfies both the Transaction and
 * BaseTransaction contracts, and provides a factory that builds one from any BaseTransaction by
 * copying each of its sixteen properties.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

data class BasicTransaction(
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
) : Transaction, BaseTransaction {
    /**
     * Left empty so that the invoke extension below can attach to it, which lets callers write
     * BasicTransaction(base) like a constructor call.
     */
    companion object
}

/**
 * Arguments are passed by position, so they must follow the constructor's order; id, key and
 * description share the String type, and swapping them would still compile.
 */
operator fun BasicTransaction.Companion.invoke(
    baseTransaction: BaseTransaction
) = BasicTransaction(
    baseTransaction.id,
    baseTransaction.key,
    baseTransaction.timestamp,
    baseTransaction.mccCode,
    baseTransaction.operationType,
    baseTransaction.type,
    baseTransaction.amount,
    baseTransaction.status,
    baseTransaction.previousTransactionKey,
    baseTransaction.description,
    baseTransaction.descriptionDetails,
    baseTransaction.hidden,
    baseTransaction.fee,
    baseTransaction.statusReason,
    baseTransaction.rateFee,
    baseTransaction.payload
)
