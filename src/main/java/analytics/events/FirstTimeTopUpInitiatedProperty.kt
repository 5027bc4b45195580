/*
 * Gives the first top-up initiation name with a new date per read.
 */
package analytics.events

class FirstTimeTopUpInitiatedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeTopUpInitiated = EventDate()
        return Pair("First Time Top Up Initiated", firstTimeTopUpInitiated)
    }
}
