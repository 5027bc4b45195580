/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeUseLoyaltyCardInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Use Loyalty Card Initiated" to EventDate()
}
