/*
 * Analytics event for choosing an occupation, reporting the chosen value under the Occupation
 * property key.
 */
package app.kyc.occupation

import analytics.events.AnalyticsEvent

class KycOccupationSelectedEvent(val occupation: String) : AnalyticsEvent("KYC Verification Occupation Selected") {

    override val properties: Map<String, String>
        get() = mapOf(
            Pair("Occupation", occupation)
        )
}
