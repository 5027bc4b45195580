/*
 * Analytics event for finishing provider details, reporting a status, the provider name and the
 * provider label.
 */
package app.landetro

import analytics.events.AnalyticsEvent

class EnterUtilityProviderDetailsFinished(
    private val providerName: String?,
    private val providerLabel: String?
) : AnalyticsEvent(name = "Enter Utility Provider Details Finished") {

    private val status = "success"
    /**
     * The status is always the fixed string success, and a null name or label stays a null map
     * value.
     */
    override val properties get() = mapOf(
        "enter_utility_provider_details_status" to status,
        "enter_utility_provider_name" to providerName,
        "enter_utility_provider_label" to providerLabel
    )
}
