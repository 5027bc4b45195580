/*
 * Abandoned P2P transfer event holding the abandonment timestamp and the optional PIN-entry date,
 * which is kept as null when absent.
 */
package analytics.events

class P2PLimitsTransferAbandoned(val pinEntered: EventDate?) : AnalyticsEvent("P2PLimits Transfer Abandoned") {
    override val properties get() = mapOf(
        "date_p2p_transfer_abandoned" to EventDate(),
        "date_p2p_transfer_abandoned_pin_entered" to pinEntered,
    )
}
