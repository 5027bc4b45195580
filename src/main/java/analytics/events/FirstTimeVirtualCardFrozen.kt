/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeVirtualCardFrozen : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Virtual Card Frozen" to EventDate()
}
