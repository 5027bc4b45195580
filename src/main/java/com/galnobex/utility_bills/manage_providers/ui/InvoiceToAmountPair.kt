/*
 * Function object mapping an invoice to the pair (amount, fee), usable wherever a plain function
 * type is expected.
 */
package com.galnobex.utility_bills.manage_providers.ui

import com.galnobex.domain.money.Money
import com.galnobex.utility_bills.domain.model.UtilityBillInvoice

object InvoiceToAmountPair : (UtilityBillInvoice) -> Pair<Money, Money> {
    override fun invoke(invoice: UtilityBillInvoice) = invoice.amount to invoice.fee
}
