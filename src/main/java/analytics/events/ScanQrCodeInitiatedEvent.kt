package analytics.events

/**
 * EventDate is constructed on each getAttributes call, not reused.
 */
internal class ScanQrCodeInitiatedEvent : AnalyticsEvent(name = "Scan QR Code Initiated") {
    override fun getAttributes(): Map<String, EventDate> = mapOf(
        "date_scan_qr_code_initiated" to EventDate()
    )
}
