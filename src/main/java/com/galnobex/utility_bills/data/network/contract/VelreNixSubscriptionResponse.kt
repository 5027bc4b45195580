/*
 * Describes one subscription as the network returns it, using domain model types for provider,
 * invoices and fields.
 */
package com.galnobex.utility_bills.data.network.contract

import com.galnobex.utility_bills.domain.model.UtilityBillInvoice
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptionField
import currency.Currency

data class VelreNixSubscriptionResponse(
    val id: String,
    val alias: String?,
    val provider: UtilityBillProvider,
    val invoiceCurrency: Currency,
    val outstandingInvoices: List<UtilityBillInvoice>,
    val fields: List<UtilityBillSubscriptionField>
)
