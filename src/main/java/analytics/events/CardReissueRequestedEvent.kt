package analytics.events

/**
 * When a card reissue was last requested.
 */
class CardReissueRequestedEvent : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Card Reissue Requested" to EventDate()
}
