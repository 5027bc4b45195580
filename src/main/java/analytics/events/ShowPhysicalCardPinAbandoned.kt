/*
 * Abandoned physical card PIN reveal event that sends a timestamp and the fixed pinEntered flag.
 */
package analytics.events

class ShowPhysicalCardPinAbandoned : AnalyticsEvent("Show Physical Card PIN Abandoned") {
    val pinEntered = false

    override val properties get() = mapOf(
        "date_show_physical_card_PIN_abandoned" to EventDate(),
        "show_physical_card_PIN_PIN_entered" to pinEntered,
    )
}
