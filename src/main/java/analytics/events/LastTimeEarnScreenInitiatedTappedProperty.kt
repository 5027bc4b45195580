package analytics.events

class LastTimeEarnScreenInitiatedTappedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val lastTimeEarnScreenInitiatedTapped = EventDate()
        // A new EventDate is made on every call.
        return Pair("Last Time Earn Screen Initiated Tapped", lastTimeEarnScreenInitiatedTapped)
    }
}
