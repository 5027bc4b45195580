/*
 * The payment state of an invoice, which is either not paid or paid.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

enum class InvoiceStatus {
    NOT_PAID,
    PAID,
}
