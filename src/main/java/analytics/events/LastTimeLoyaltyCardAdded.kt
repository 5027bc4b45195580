/*
 * Pairs this last-time property name with an EventDate freshly created on each read.
 */
package analytics.events

internal class LastTimeLoyaltyCardAdded : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Loyalty Card Added" to EventDate()
}
