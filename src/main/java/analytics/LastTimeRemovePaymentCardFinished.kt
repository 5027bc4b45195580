package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When a payment card was last removed.
 */
class LastTimeRemovePaymentCardFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Remove Payment Card Finished" to EventDate()
}
