/*
 * Maps a subscription to its outstanding invoices, returned untyped as Any? for generic callers.
 */
package app.billing

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

object OutstandingInvoicesSelector : (UtilityBillSubscription) -> Any? {
    override fun invoke(subscription: UtilityBillSubscription): Any? = subscription.outstandingInvoices
}
