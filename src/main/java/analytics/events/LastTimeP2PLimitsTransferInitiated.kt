package analytics.events

class LastTimeP2PLimitsTransferInitiated : EventProperty {
    /**
     * The name spells P2PLimits with no space, unlike the other word breaks.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time P2PLimits Transfer Initiated" to EventDate()
}
