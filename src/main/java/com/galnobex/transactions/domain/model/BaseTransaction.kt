/*
 * Declares the read-only transaction properties that AtmTransaction implements and its invoke
 * factory copies one by one.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

interface BaseTransaction {
    val id: String
    val key: String
    val timestamp: LocalDateTime
    val mccCode: String?
    val operationType: TransactionOperationType
    val type: TransactionType
    val amount: Money
    val status: TransactionStatus
    val previousTransactionKey: String?
    val description: String
    val descriptionDetails: String?
    val hidden: Boolean
    /**
     * fee and rateFee are bare BigDecimal values, unlike amount, so they carry no currency.
     */
    val fee: BigDecimal
    val statusReason: TransactionStatusReason?
    val rateFee: BigDecimal
    val payload: HashMap<String, Parcelable>
}
