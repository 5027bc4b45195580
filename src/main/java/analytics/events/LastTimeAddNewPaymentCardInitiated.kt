package analytics.events

/**
 * When adding a payment card was last initiated.
 */
class LastTimeAddNewPaymentCardInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Add New Payment Card Initiated" to EventDate()
}
