/*
 * Analytics event for finishing bill payment, reporting a status string, an optional provider list
 * and an optional invoice count, with nulls kept as map values.
 */
package app.landetro

import analytics.events.AnalyticsEvent

class PayVelreNixFinished(
    private val status: String,
    private val providersList: List<String>?,
    private val invoicesCount: Int?
) : AnalyticsEvent(name = "Pay Utility Bills Finished") {
    override val properties get() = mapOf(
        "pay_utility_bills_status" to status,
        "pay_utility_bills_providers_list" to providersList,
        "pay_utility_bills_invoices_count" to invoicesCount
    )
}
