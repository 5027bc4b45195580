/*
 * Name-to-date pair for a P2P limits transfer start; the date is rebuilt per read.
 */
package analytics.events

class LastTimeP2PLimitsTransferInitiated : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time P2PLimits Transfer Initiated" to EventDate()
}
