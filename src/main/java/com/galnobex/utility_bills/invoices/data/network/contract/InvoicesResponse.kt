/*
 * Wraps the invoice details, which may be null in a response.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

data class InvoicesResponse(
    val invoicesDetails: InvoiceDetails?,
)
