/*
 * Groups a utility bill payment's provider, account, recipient and invoice strings; the provider
 * name, alias and logo may be null.
 */
package com.galnobex.transactions.domain.model

data class UtilityBillTransactionInfo(
    val providerName: String?,
    val subscriptionAlias: String?,
    val accountNumber: String,
    val recipient: String,
    val providerLogo: String?,
    val invoices: List<String>
)
