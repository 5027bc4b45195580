/*
 * Holds one flat transaction record and adds two helpers that look up its payload map by key. One
 * checks whether a key is present; the other casts the stored value to a type the caller picks.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.time.LocalDateTime
import java.util.HashMap

data class SimpleTransaction(
    val id: String,
    val key: String,
    val previousTransactionKey: String?,
    val operationType: TransactionOperationType,
    val status: TransactionStatus,
    val type: TransactionType,
    val title: String,
    val description: String,
    val timestamp: LocalDateTime,
    val amount: Money,
    val iconUrl: String?,
    val hidden: Boolean,
    val payload: HashMap<String, Parcelable>,
)

inline fun <reified PayloadT> SimpleTransaction.getPayload(key: Any): PayloadT? {
    /**
     * A missing key gives null. A stored value of a different type makes the cast throw. A key
     * that is not a String never matches.
     */
    return payload[key] as PayloadT?
}

fun SimpleTransaction.hasPayload(key: Any): Boolean {
    return payload.containsKey(key)
}
