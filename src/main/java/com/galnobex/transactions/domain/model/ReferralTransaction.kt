/*
 * Models a referral transaction with the same sixteen properties as PromoTransaction, and adds a
 * companion invoke that builds one from a BaseTransaction. The two are separate data classes, so a
 * referral and a promo with identical fields never compare equal.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * The generated equals, hashCode and copy cover every constructor property. The payload map is
 * compared by its contents, and copy shares the same map instance.
 */
data class ReferralTransaction(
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
     * Empty; it serves only as the receiver for the invoke extension below.
     */
    companion object
}

/**
 * Copies each BaseTransaction property one-to-one, with no validation. The payload map is passed
 * by reference, so a later change made through either object shows in both.
 */
operator fun ReferralTransaction.Companion.invoke(
    baseTransaction: BaseTransaction
): ReferralTransaction = ReferralTransaction(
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
    payload = baseTransaction.payload
)
