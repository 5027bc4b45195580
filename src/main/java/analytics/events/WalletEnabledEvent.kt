package analytics.events

class WalletEnabledEvent: EventProperty {
    /**
     * Each read of value creates its own EventDate alongside the fixed key.
     */
    override val value: Pair<String, EventDate>
        get() = "Wallet Enabled" to EventDate()
}
