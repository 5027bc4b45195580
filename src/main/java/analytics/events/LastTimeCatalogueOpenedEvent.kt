package analytics.events

class LastTimeCatalogueOpenedEvent: EventProperty {
    /**
     * The pair is rebuilt per read, so the Timestamp reflects when it was read.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Catalogue Opened" to Timestamp()
}
