/*
 * Models a transaction that loads funds via a bank account: it carries all the shared transaction
 * fields plus a sender and bank transfer details. The companion invoke builds one from an existing
 * BaseTransaction, taking every shared field from it and adding the two extra values.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Because it is a data class, equality, hashCode and copy cover sender and transactionInfo as well
 * as the shared fields. It also implements BaseTransaction, so an instance can itself be passed as
 * the base to the invoke factory.
 */
data class LoadViaBankAccountTransaction(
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
    val sender: TransactionSender,
    val transactionInfo: BankTransferTransactionInfo
) : Transaction, BaseTransaction {

    /**
     * The empty companion exists so the extension invoke below can attach to it.
     */
    companion object
}

/**
 * The payload argument passes the same HashMap reference, not a new map, so mutating it through
 * either object changes both.
 */
operator fun LoadViaBankAccountTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    sender: TransactionSender,
    transactionInfo: BankTransferTransactionInfo
): LoadViaBankAccountTransaction = LoadViaBankAccountTransaction(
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
    sender = sender,
    transactionInfo = transactionInfo
)
