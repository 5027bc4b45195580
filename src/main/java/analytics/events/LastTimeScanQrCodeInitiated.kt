/*
 * Pairs the QR scan initiated label with a fresh EventDate every time value is read.
 */
package analytics.events

class LastTimeScanQrCodeInitiated : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Scan QR Code Initiated" to EventDate()
}
