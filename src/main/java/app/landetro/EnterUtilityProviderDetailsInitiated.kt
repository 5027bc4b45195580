/*
 * Analytics event for starting provider details, whose only property is the non-null provider
 * name.
 */
package app.landetro

import analytics.events.AnalyticsEvent

class EnterUtilityProviderDetailsInitiated(
    private val providerName: String
) : AnalyticsEvent(name = "Enter Utility Provider Details Initiated") {

    override val properties get() =
        mapOf("enter_utility_provider_details_initiated_name" to providerName)
}
