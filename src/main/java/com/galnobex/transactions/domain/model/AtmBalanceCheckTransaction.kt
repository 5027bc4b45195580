/*
 * Concrete transaction model that overrides every property of both Transaction and BaseTransaction
 * with constructor values, giving value equality across all sixteen fields.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

data class AtmBalanceCheckTransaction(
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
) : Transaction, BaseTransaction {

    /**
     * Empty on purpose: it gives the factory extension a receiver, so
     * `AtmBalanceCheckTransaction(base)` resolves to that invoke operator.
     */
    companion object
}
