/*
 * Pairs the last My QR Code screen tap name with a date made per read.
 */
package analytics.events

class LastTimeMyQrCodeScreenTappedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeMyQrCodeScreenTapped = EventDate()
        return Pair("Last Time My QR Code Screen Tapped", lastTimeMyQrCodeScreenTapped)
    }
}
