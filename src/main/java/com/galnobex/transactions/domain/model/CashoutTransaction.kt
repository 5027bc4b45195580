/*
 * Models a cash-out transaction: every field required by the Transaction and BaseTransaction
 * interfaces, plus an optional bank-transfer recipient. The constructor is internal, so code
 * outside this module cannot call it directly, and the empty companion object gives an extension
 * invoke operator a place to attach.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

data class CashoutTransaction internal constructor(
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

    val recipient: BankTransferTransactionReceiver?,

    ) : Transaction, BaseTransaction {

    /**
     * Left empty on purpose so that CashoutTransaction(baseTransaction, recipient) can resolve to
     * an extension operator.
     */
    companion object
}
