/*
 * Pairs the catalogue-opened label with an EventDate that is recreated on each read.
 */
package analytics.events

class FirstTimeCatalogueOpened : EventProperty {
    override val value: Pair<String, EventDate> get() = "First Time Catalogue Opened" to EventDate()
}
