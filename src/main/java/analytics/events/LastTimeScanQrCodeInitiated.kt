package analytics.events

class LastTimeScanQrCodeInitiated : EventProperty {
    /**
     * A new EventDate per call keeps repeated tracking from sharing one timestamp.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time Scan QR Code Initiated" to EventDate()
}
