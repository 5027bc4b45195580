/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimePaymentsCardScreenTapped : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Payments Card Screen Tapped" to EventDate()
}
