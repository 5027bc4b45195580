/*
 * Models a payment made at a terminal as an immutable record that implements both Transaction and
 * BaseTransaction. A companion extension lets any BaseTransaction be turned into this type with
 * constructor-like syntax, copying its sixteen properties one by one.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * A payment made at a POS terminal.
 */
data class PaymentOnPOSTransaction(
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
     * Left empty on purpose: it gives the type name a receiver so extension functions such as
     * invoke below can hang off it.
     */
    companion object
}

/**
 * Because this takes a single argument, a call like PaymentOnPOSTransaction(base) picks this
 * operator rather than the sixteen-parameter constructor.
 */
operator fun PaymentOnPOSTransaction.Companion.invoke(baseTransaction: BaseTransaction,) =
    with(baseTransaction) {
        // Inside with, each bare name reads the matching property of baseTransaction.
        PaymentOnPOSTransaction(
            id = id,
            key = key,
            timestamp = timestamp,
            mccCode = mccCode,
            operationType = operationType,
            type = type,
            amount = amount,
            status = status,
            previousTransactionKey = previousTransactionKey,
            description = description,
            descriptionDetails = descriptionDetails,
            hidden = hidden,
            fee = fee,
            statusReason = statusReason,
            rateFee = rateFee,
            payload = payload,
        ) }
