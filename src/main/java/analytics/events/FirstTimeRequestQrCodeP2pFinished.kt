/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeRequestQrCodeP2pFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Request QR Code P2P Finished" to EventDate()
}
