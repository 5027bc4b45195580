package app.velrenix

import java.math.BigDecimal

/**
 * subscriptionId ties the invoice to its subscription, and deleteInvoices removes invoices by it.
 */
data class UtilityBillInvoiceEntity(
    val id: String,
    val subscriptionId: String,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val number: String
)
