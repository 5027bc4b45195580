/*
 * Models a utility bill payment transaction: every common field from BaseTransaction plus the bill
 * information. The empty companion object is what lets the invoke operator below build one from
 * any BaseTransaction and a UtilityBillTransactionInfo. That operator copies each shared field by
 * name, so callers can write UtilityBillTransaction(base, info) as if it were a second
 * constructor.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

data class UtilityBillTransaction(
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
    val utilityBill: UtilityBillTransactionInfo,
) : Transaction, BaseTransaction {
    /**
     * Must stay declared: without it the Companion.invoke extension below cannot compile.
     */
    companion object
}

/**
 * Every field except utilityBill comes straight from baseTransaction, so the result matches it on
 * all shared properties; for example, a base with status PENDING gives a PENDING bill transaction.
 */
operator fun UtilityBillTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    utilityBill: UtilityBillTransactionInfo
): UtilityBillTransaction = UtilityBillTransaction(
    id = baseTransaction.id,
    key = baseTransaction.key,
    timestamp = baseTransaction.timestamp,
    mccCode = baseTransaction.mccCode,
    operationType = baseTransaction.operationType,
    type = baseTransaction.type,
    amount = baseTransaction.amount,
    status = baseTransaction.status,
    previousTransactionKey = baseTransaction.previousTransactionKey,
    description = baseTransaction.description,
    descriptionDetails = baseTransaction.descriptionDetails,
    hidden = baseTransaction.hidden,
    fee = baseTransaction.fee,
    statusReason = baseTransaction.statusReason,
    rateFee = baseTransaction.rateFee,
    payload = baseTransaction.payload,
    utilityBill = utilityBill
)
