package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When a QR code scan was last started.
 */
class LastTimeScanQrCodeStartedProperty : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Scan QR Code Started" to EventDate()
}
