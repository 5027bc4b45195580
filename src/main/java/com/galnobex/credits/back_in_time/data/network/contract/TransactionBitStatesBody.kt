/*
 * Holds a nullable set of transaction keys, so duplicates collapse.
 */
package com.galnobex.credits.back_in_time.data.network.contract

data class TransactionBitStatesBody(
    val transactionKeys: Set<String>?
)
