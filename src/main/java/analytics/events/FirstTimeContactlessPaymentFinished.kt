package analytics.events

class FirstTimeContactlessPaymentFinished : EventProperty {
    /**
     * A new EventDate is made on every getValue call, not at construction.
     */
    override fun getValue(): Pair<String, EventDate> = "First Time Contactless Payment Finished" to EventDate()
}
