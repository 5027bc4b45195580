/*
 * Reports the QR scanner opening with a single EventDate property per read.
 */
package analytics.events

internal class ScanQrCodeInitiatedEvent : AnalyticsEvent(name = "Scan QR Code Initiated") {
    override val properties: Map<String, EventDate> get() = mapOf(
        "date_scan_qr_code_initiated" to EventDate()
    )
}
