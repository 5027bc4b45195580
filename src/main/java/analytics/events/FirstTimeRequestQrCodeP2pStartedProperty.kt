/*
 * Pairs the first QR code P2P request name with a date made on each read.
 */
package analytics.events

class FirstTimeRequestQrCodeP2pStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeRequestQrCodeP2pStarted = EventDate()
        return Pair("First Time Request QR Code P2P Started", firstTimeRequestQrCodeP2pStarted)
    }
}
