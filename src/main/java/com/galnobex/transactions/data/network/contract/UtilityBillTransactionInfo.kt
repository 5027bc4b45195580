/*
 * Groups a utility bill transaction's details; provider name, alias and logo may be null, while
 * account number, recipient and invoices may not.
 */
package com.galnobex.transactions.data.network.contract

data class UtilityBillTransactionInfo(
    val providerName: String?,
    val subscriptionAlias: String?,
    val accountNumber: String,
    val recipient: String,
    val providerLogo: String?,
    val invoices: List<String>
)
