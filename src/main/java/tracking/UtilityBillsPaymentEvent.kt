package tracking

import analytics.events.AnalyticsEvent

/** The outcome of paying utility bills: its status, the providers paid and how many invoices were due. */
class UtilityBillsPaymentEvent(
    private val status: String,
    private val providers: List<String>?,
    private val invoicesCount: Int?
) : AnalyticsEvent(name = "Utility Bills Payment") {

    override val properties get() =
        mapOf("utility_bills_payment_status" to status, "utility_bills_payment_providers" to providers, "utility_bills_payment_invoices_count" to invoicesCount)
}
