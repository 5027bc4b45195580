/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeMyQrCodeScreenTapped : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time My QR Code Screen Tapped" to EventDate()
}
