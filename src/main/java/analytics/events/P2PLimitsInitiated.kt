/*
 * Event for opening P2P limits, timestamped under the date_p2p_transfer_initiated key.
 */
package analytics.events

class P2PLimitsInitiated : AnalyticsEvent("P2PLimits Initiated") {
    override val properties: Map<String, EventDate> get() {
        return mapOf("date_p2p_transfer_initiated" to EventDate())
    }
}
