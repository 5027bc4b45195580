/*
 * Models an outgoing P2P transaction that carries every BaseTransaction property through overrides
 * and adds the recipient and an optional reached-limit party.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import com.google.gson.annotations.SerializedName as HttpFieldName
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * Each overridden property is a plain constructor value; Gson reads and writes
 * p2pReachedLimitParty under the JSON name reachedLimitParty.
 */
data class P2PSendTransaction(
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
    val recipient: P2PTransactionReceiver,
    @field:HttpFieldName("reachedLimitParty")
    val p2pReachedLimitParty: P2PReachedLimitParty?
) : P2PTransaction() {
    /**
     * Empty, but needed so the invoke extension in P2PTransactionKt can be declared on it.
     */
    companion object
}
