/*
 * Gives the first top-up start name with a new date per read.
 */
package analytics.events

class FirstTimeTopUpStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeTopUpStarted = EventDate()
        return Pair("First Time Top Up Started", firstTimeTopUpStarted)
    }
}
