/*
 * Pairs the last earn screen tap name with a date made on every read of value.
 */
package analytics.events

class LastTimeEarnScreenInitiatedTappedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeEarnScreenInitiatedTapped = EventDate()
        return Pair("Last Time Earn Screen Initiated Tapped", lastTimeEarnScreenInitiatedTapped)
    }
}
