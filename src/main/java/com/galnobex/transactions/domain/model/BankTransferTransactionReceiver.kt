/*
 * Transfer receiver: only the IBAN is required; name and alias may be null.
 */
package com.galnobex.transactions.domain.model

data class BankTransferTransactionReceiver(
    val name: String?,
    val accountAlias: String?,
    val iban: String,
)
