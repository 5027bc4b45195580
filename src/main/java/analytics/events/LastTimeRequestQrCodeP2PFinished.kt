/*
 * Pairs the QR code request finished label with an EventDate recreated on each read.
 */
package analytics.events

class LastTimeRequestQrCodeP2PFinished : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Request QR Code P2P Finished" to EventDate()
}
