package analytics.events

/**
 * A new EventDate is made on every call.
 */
class LastTimeMyQrCodeScreenTappedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val lastTimeMyQrCodeScreenTapped = EventDate()
        return Pair("Last Time My QR Code Screen Tapped", lastTimeMyQrCodeScreenTapped)
    }
}
