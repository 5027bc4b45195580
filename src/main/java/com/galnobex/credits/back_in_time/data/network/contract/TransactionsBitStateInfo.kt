/*
 * Bundles per-transaction bit states with one privacy-policy acceptance flag covering them all.
 */
package com.galnobex.credits.back_in_time.data.network.contract

data class TransactionsBitStateInfo(
    val acceptedPrivacyPolicy: Boolean,
    val transactions: List<TransactionBitStateInfo>
)
