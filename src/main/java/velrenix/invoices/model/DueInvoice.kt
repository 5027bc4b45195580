/*
 * Holds an unpaid invoice row: amount, number, fee and billing period.
 */
package velrenix.invoices.model

import com.galnobex.domain.money.Money
import java.time.LocalDate

data class DueInvoice(
    val money: Money,
    val number: String,
    val fee: Money,
    val dateFrom: LocalDate,
    val dateTo: LocalDate
) : InvoiceItem()
