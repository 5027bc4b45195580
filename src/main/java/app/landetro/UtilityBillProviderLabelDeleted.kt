/*
 * Analytics event for deleting a provider label, sending the possibly null label under one fixed
 * property key.
 */
package app.landetro

import analytics.events.AnalyticsEvent

class UtilityBillProviderLabelDeleted(
    private val providerLabel: String?
) : AnalyticsEvent(name = "Utility Bill Provider Label Deleted") {

    override val properties get() =
        mapOf("bill_provider_utility_bill_provider_label_deleted" to providerLabel)
}
