package analytics.events

class FirstTimeScanQrCodeInitiatedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeScanQrCodeInitiated = EventDate()
        // Fixed key with a date made at call time.
        return Pair("First Time Scan QR Code Initiated", firstTimeScanQrCodeInitiated)
    }
}
