package analytics.events

class FirstTimeContactlessPaymentInitiated : EventProperty {
    /**
     * Each getValue call pairs this fixed name with a new EventDate.
     */
    override fun getValue(): Pair<String, EventDate> = "First Time Contactless Payment Initiated" to EventDate()
}
