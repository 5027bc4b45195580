/*
 * Gives the last finished P2P limits transfer name with a date created on each read.
 */
package analytics.events

class LastTimeP2pLimitsTransferFinishedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeP2PLimitsTransferFinished = EventDate()
        return Pair("Last Time P2PLimits Transfer Finished", lastTimeP2PLimitsTransferFinished)
    }
}
