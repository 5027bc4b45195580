/*
 * Holds one invoice from the network contract: its number, billed period, amount, fee, payment
 * status and nullable paid date.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

import com.galnobex.domain.money.Money
import java.time.LocalDate

data class BillInvoice(
    val id: Long,
    val number: String,
    val period: InvoicePeriod,
    val amount: Money,
    val fee: Money,
    val status: InvoiceStatus,
    val paidAt: LocalDate?,
)
