/*
 * Pairs the first QR scan initiation name with a date made per read.
 */
package analytics.events

class FirstTimeScanQrCodeInitiatedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeScanQrCodeInitiated = EventDate()
        return Pair("First Time Scan QR Code Initiated", firstTimeScanQrCodeInitiated)
    }
}
