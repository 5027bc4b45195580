/*
 * Maps an invoice to its total: the fee added to the amount with the money plus operator.
 */
package app.billing

import com.galnobex.utility_bills.domain.model.UtilityBillInvoice
import money2.plus

object InvoiceTotalSelector : (UtilityBillInvoice) -> Any? {
    override fun invoke(invoice: UtilityBillInvoice): Any? = invoice.fee plus invoice.amount
}
