/*
 * Logs the end of a card removal with its date and its result.
 */
package analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * Removing a payment card finished, with its result.
 */
class RemovePaymentCardFinishedEvent(private val result: RemovePaymentCardResult) : AnalyticsEvent("Remove Payment Card Finished") {
    /**
     * The status is the enum's text, "Success" or "Error", and the date is taken when the
     * properties are read.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_remove_payment_card_finished" to EventDate(),
            "remove_payment_card_finished_status" to result.value,
        )
}
