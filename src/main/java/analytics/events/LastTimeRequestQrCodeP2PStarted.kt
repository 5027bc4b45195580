/*
 * Name-to-date pair for a QR code request start; each read builds a new EventDate.
 */
package analytics.events

class LastTimeRequestQrCodeP2PStarted : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Request QR Code P2P Started" to EventDate()
}
