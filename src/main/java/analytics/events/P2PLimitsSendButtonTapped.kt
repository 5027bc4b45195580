/*
 * Records a tap on the P2P send button, with a timestamp as its only property.
 */
package analytics.events

class P2PLimitsSendButtonTapped : AnalyticsEvent("P2PLimits Send Button Tapped") {
    override val properties: Map<String, EventDate> get() {
        return mapOf("date_p2p_send_button_tapped" to EventDate())
    }
}
