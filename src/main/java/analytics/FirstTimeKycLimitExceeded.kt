package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When the KYC limit was first exceeded.
 */
class FirstTimeKycLimitExceeded : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time KYC Limit Exceeded" to EventDate()
}
