package analytics.events

class LastTimeCatalogueOpenedEvent: EventProperty {
    /**
     * The pair is rebuilt per read, so the EventDate reflects when it was read.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Catalogue Opened" to EventDate()
}
