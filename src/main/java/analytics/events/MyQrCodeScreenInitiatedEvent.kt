/*
 * Reports the My QR Code screen opening, with one EventDate property created per read.
 */
package analytics.events

internal class MyQrCodeScreenInitiatedEvent : AnalyticsEvent(name = "My QR Code Screen Initiated") {
    override val properties: Map<String, EventDate> get() = mapOf(
        "date_my_qr_code_screen_initiated" to EventDate()
    )
}
