/*
 * Pairs a list of invoices with one optional provider fee.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

data class InvoiceDetails(
    val providerFee: ProviderFee?,
    val invoices: List<BillInvoice>,
)
