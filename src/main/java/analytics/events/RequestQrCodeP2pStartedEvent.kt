/*
 * Reports the start of a P2P QR code request, sending the amount entered as a nullable string with
 * a new EventDate.
 */
package analytics.events

internal class RequestQrCodeP2pStartedEvent(
    private val amountEntered: String?
) : AnalyticsEvent(name = "Request QR Code P2P Started") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_request_qr_code_p2p_started" to EventDate(),
        "amount_entered_request_qr_code_p2p_started" to amountEntered
    )
}
