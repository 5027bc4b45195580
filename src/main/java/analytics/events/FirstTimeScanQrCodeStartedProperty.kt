/*
 * Pairs the first QR scan start name with a date made per read.
 */
package analytics.events

class FirstTimeScanQrCodeStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeScanQrCodeStarted = EventDate()
        return Pair("First Time Scan QR Code Started", firstTimeScanQrCodeStarted)
    }
}
