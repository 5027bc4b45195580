package analytics.events

internal class ScanQrCodeStartedEvent(
    private val qrCodeType: InviteSource?,
    private val error: QrPaymentError?
) : AnalyticsEvent(name = "Scan QR Code Started") {

    // Reports the QR code type when known, otherwise the scan error.
    override val properties: Map<String, Any?> get() = mapOf(
        "date_scan_qr_code_started" to EventDate(),
        when (qrCodeType) {
            // Only one of the two keys is ever present. A null type sends the error key, even when
            // the error is also null.
            null -> "scan_qr_code_started_error" to error
            else -> "type_qr_code_started" to qrCodeType
        }
    )
}
