/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeKycLimitExceeded : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time KYC Limit Exceeded" to EventDate()
}
