/*
 * Marks the start of a P2P transfer with a single timestamp property.
 */
package analytics.events

class P2PLimitsTransferStarted : AnalyticsEvent("P2PLimits Transfer Started") {
    override val properties: Map<String, EventDate> get() {
        return mapOf("date_p2p_transfer_started" to EventDate())
    }
}
