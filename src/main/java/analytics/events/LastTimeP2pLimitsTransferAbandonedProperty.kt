/*
 * Gives the last abandoned P2P limits transfer name with a date created on each read.
 */
package analytics.events

class LastTimeP2pLimitsTransferAbandonedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeP2PLimitsTransferAbandoned = EventDate()
        return Pair("Last Time P2PLimits Transfer Abandoned", lastTimeP2PLimitsTransferAbandoned)
    }
}
