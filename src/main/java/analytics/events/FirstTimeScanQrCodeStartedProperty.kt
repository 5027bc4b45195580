package analytics.events

class FirstTimeScanQrCodeStartedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeScanQrCodeStarted = EventDate()
        // A new EventDate is made on every call.
        return Pair("First Time Scan QR Code Started", firstTimeScanQrCodeStarted)
    }
}
