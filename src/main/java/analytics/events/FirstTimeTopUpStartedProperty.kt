package analytics.events

class FirstTimeTopUpStartedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeTopUpStarted = EventDate()
        // A new EventDate is made on every call.
        return Pair("First Time Top Up Started", firstTimeTopUpStarted)
    }
}
