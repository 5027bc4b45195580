/*
 * Holds the fields shared by transactions as a data class implementing BaseTransaction. Every
 * property is a val, and extra per-transaction data goes into payload, which maps String keys to
 * Parcelable values.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Because it is a data class, equals, hashCode and copy come generated from all constructor
 * fields, payload included. The payload default builds a new empty map on each construction.
 */
data class BaseTransactionImpl(
    override val id: String,
    override val key: String,
    override val timestamp: LocalDateTime,
    override val type: TransactionType,
    override val mccCode: String?,
    override val operationType: TransactionOperationType,
    override val amount: Money,
    override val status: TransactionStatus,
    override val previousTransactionKey: String?,
    override val description: String,
    override val descriptionDetails: String?,
    override val hidden: Boolean,
    override val fee: BigDecimal,
    override val statusReason: TransactionStatusReason?,
    override val rateFee: BigDecimal,
    override val payload: HashMap<String, Parcelable> = hashMapOf()
) : BaseTransaction
