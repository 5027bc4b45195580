/*
 * A fee transaction: every property that Transaction and BaseTransaction declare, plus fee details
 * and localisation keys. Build it directly, or from an existing BaseTransaction through the
 * companion invoke operator in FeeTransactionKt.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * As a data class, equality, hashCode and copy cover all nineteen constructor properties,
 * including the payload map.
 */
data class FeeTransaction(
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
    val feeInfo: FeeTransactionInfo,
    val localisedDescriptionKey: String,
    val localisedDescriptionDetailsKey: String
) : Transaction, BaseTransaction {
    /**
     * The empty companion lets the extension operator in FeeTransactionKt be called as
     * FeeTransaction(baseTransaction, ...).
     */
    companion object
}
