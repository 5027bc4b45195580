/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeCataloguesScrolled : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Catalogues Scrolled" to EventDate()
}
