package analytics.events

class FirstTimeCatalogueOpened : EventProperty {
    /**
     * The date reflects when getValue runs, not when this object was built.
     */
    override fun getValue(): Pair<String, EventDate> = "First Time Catalogue Opened" to EventDate()
}
