/*
 * Pairs this last-time property name with an EventDate freshly created on each read.
 */
package analytics.events

internal class LastTimeLoyaltyCardRemoved : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Loyalty Card Removed" to EventDate()
}
