package analytics.events

class FirstTimeBankAccountTransferStartedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeBankAccountTransferStarted = EventDate()
        // A new EventDate is made on every call.
        return Pair("First Time Bank Account Transfer Started", firstTimeBankAccountTransferStarted)
    }
}
