/*
 * Pairs one transaction key string with its TransactionBitState.
 */
package com.galnobex.credits.back_in_time.data.network.contract

import com.galnobex.credits.back_in_time.domain.model.TransactionBitState

data class TransactionBitStateInfo(
    val key: String,
    val state: TransactionBitState
)
