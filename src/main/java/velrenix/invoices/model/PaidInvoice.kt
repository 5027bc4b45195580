/*
 * Holds a paid invoice row: amount, number, billing period and an optional payment date.
 */
package velrenix.invoices.model

import com.galnobex.domain.money.Money
import java.time.LocalDate

data class PaidInvoice(
    val money: Money,
    val number: String,
    val dateFrom: LocalDate,
    val dateTo: LocalDate,
    val paidOn: LocalDate?
) : InvoiceItem()
