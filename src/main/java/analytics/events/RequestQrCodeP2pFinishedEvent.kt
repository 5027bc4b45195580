/*
 * Reports completion of a P2P QR code request with the entered amount, currency and contact name,
 * each passed as a nullable string exactly as given, plus a new EventDate per read.
 */
package analytics.events

internal class RequestQrCodeP2pFinishedEvent(
    private val amountEntered: String?,
    private val currency: String?,
    private val contactName: String?
) : AnalyticsEvent(name = "Request QR Code P2P Finished") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_request_qr_code_p2p_finished" to EventDate(),
        "amount_entered_request_qr_code_p2p_finished" to amountEntered,
        "currency_request_qr_code_p2p_finished" to currency,
        "contact_name_request_qr_code_p2p_finished" to contactName
    )
}
