/*
 * Represents one crypto trade transaction by implementing Transaction and BaseTransaction through
 * overridden constructor properties, and adds nullable trade details. As a data class, its
 * equality, hashCode and copy cover all seventeen properties.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * cryptoTradeDetails may be null. payload is a mutable HashMap, and copy does not clone it, so
 * every copy shares the same map instance.
 */
data class CryptoTradeTransaction(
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
    val cryptoTradeDetails: CryptoTradeTransactionDetails?,
) : Transaction, BaseTransaction {
    /**
     * The empty companion is the receiver for the invoke extension, which lets callers write
     * CryptoTradeTransaction(base, details).
     */
    companion object
}
