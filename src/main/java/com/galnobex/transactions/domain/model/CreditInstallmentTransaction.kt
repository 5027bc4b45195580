/*
 * Models a transaction tied to an installment credit: the shared transaction contracts supply
 * every common field, and one extra property carries the installment data.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * As a data class, equality, hashing and copy cover all seventeen properties, including the
 * payload map and the installment info.
 */
data class CreditInstallmentTransaction(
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
    val creditInstallment: CreditInstallmentInfo,
) : Transaction, BaseTransaction {
    /**
     * Has no members; it serves as the receiver for the invoke extension operators that build
     * instances.
     */
    companion object
}
