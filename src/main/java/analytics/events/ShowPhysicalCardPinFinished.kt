/*
 * Finished physical card PIN reveal event with a timestamp and an optional result status string.
 */
package analytics.events

class ShowPhysicalCardPinFinished(val status: String?) : AnalyticsEvent("Show Physical Card PIN Finished") {
    override val properties get() = mapOf(
        "date_show_physical_card_PIN_finished" to EventDate(),
        "status_physical_card_PIN_showed" to status,
    )
}
