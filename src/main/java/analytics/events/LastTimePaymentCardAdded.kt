package analytics.events

class LastTimePaymentCardAdded : EventProperty {
    /**
     * When used in TrackEventsAction, this name goes into the record unchanged.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time Payment Card Added" to EventDate()
}
