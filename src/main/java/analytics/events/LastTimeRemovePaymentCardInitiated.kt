package analytics.events

/**
 * When removing a payment card was last initiated.
 */
class LastTimeRemovePaymentCardInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Remove Payment Card Initiated" to EventDate()
}
