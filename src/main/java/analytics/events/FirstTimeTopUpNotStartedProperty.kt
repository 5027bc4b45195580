/*
 * Gives the first top-up not-started name with a date made on each read.
 */
package analytics.events

class FirstTimeTopUpNotStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeTopUpNotStarted = EventDate()
        return Pair("First Time Top Up Not Started", firstTimeTopUpNotStarted)
    }
}
