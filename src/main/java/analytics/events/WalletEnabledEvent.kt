package analytics.events

class WalletEnabledEvent: EventProperty {
    /**
     * Each read of value creates its own Timestamp alongside the fixed key.
     */
    override val value: Pair<String, Timestamp>
        get() = "Wallet Enabled" to Timestamp()
}
