package analytics.events

class FirstTimeTopUpNotStartedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeTopUpNotStarted = EventDate()
        // Reads the current date each time; two calls give two separate EventDate objects.
        return Pair("First Time Top Up Not Started", firstTimeTopUpNotStarted)
    }
}
