/*
 * Models a cashback transaction that holds all the shared transaction fields plus reward details
 * and a sender. A factory on the companion builds one from any BaseTransaction by copying every
 * base field and attaching the given reward and sender.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * As a data class, equality, hashCode and copy cover all eighteen properties, including the
 * payload map.
 */
data class CashbackTransaction(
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
    val reward: RewardTransactionInfo,
    val sender: P2PTransactionSender,
) : Transaction, BaseTransaction {

    /**
     * Kept empty so the invoke extension below has a receiver; removing it would break that
     * factory.
     */
    companion object {}
}

/**
 * Lets callers write CashbackTransaction(base, reward, sender) without clashing with the
 * eighteen-parameter primary constructor.
 */
operator fun CashbackTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    reward: RewardTransactionInfo,
    sender: P2PTransactionSender,
) = run {
    // No parameter has a default, so a property added to the class fails compilation here until it
    // is mapped.
    CashbackTransaction(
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
        reward = reward,
        sender = sender
    )
}
