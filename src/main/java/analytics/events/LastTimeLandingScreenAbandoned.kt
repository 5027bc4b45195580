/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeLandingScreenAbandoned : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Landing Screen Abandoned" to EventDate()
}
