/*
 * Holds a refund as an immutable value. All properties except merchantName override members of
 * Transaction or BaseTransaction, and merchantName is carried only by this type.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * As a data class, equals, hashCode and copy use all seventeen properties. The payload is a
 * mutable HashMap, so changing its entries after construction changes equality and hash results.
 */
data class RefundTransaction(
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

    val merchantName: String?,

    ) : Transaction, BaseTransaction {

    /**
     * The companion is empty so that the extension invoke in RefundTransactionKt can attach to it
     * and be called as RefundTransaction(base, merchantName).
     */
    companion object
}
