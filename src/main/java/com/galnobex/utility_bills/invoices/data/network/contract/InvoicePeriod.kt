/*
 * The dates an invoice covers, as a from date and a to date.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

import java.time.LocalDate

data class InvoicePeriod(
    val from: LocalDate,
    val to: LocalDate,
)
