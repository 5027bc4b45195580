/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimePaymentsCardScreenTapped : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Payments Card Screen Tapped" to EventDate()
}
