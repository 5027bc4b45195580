/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeVirtualCardUnfrozen : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Virtual Card Unfrozen" to EventDate()
}
