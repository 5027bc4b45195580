package analytics.events

class LastTimePaymentCardAbandoned : EventProperty {
    /**
     * Holds no state, so one instance can be reused across calls.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time Payment Card Abandoned" to EventDate()
}
