/*
 * Holds one transaction record for ordering a physical card as a data class. Every constructor
 * property overrides a member of both Transaction and BaseTransaction, so either interface can
 * expose it.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Generated equals, hashCode and copy use all sixteen properties, including the mutable payload
 * map, so changing that map changes equality and hashing.
 */
data class OrderPhysicalCardTransaction(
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
     * Left empty so the companion can receive extension functions, such as the invoke operator
     * that builds an instance from a BaseTransaction.
     */
    companion object
}
