/*
 * Models a vignette purchase as a transaction, with the shared transaction fields plus a
 * VignetteTransactionInfo for the vignette's own details.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Every overridden property comes from the Transaction or BaseTransaction interface; only vignette
 * belongs to this type alone.
 */
data class VignetteTransaction(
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
    val vignette: VignetteTransactionInfo
) : Transaction, BaseTransaction {

    /**
     * This empty companion lets other code declare extension functions on
     * VignetteTransaction.Companion, such as factories or test builders.
     */
    companion object
}
