/*
 * Reports hiding the physical card PIN, with one EventDate property per read.
 */
package analytics.events

internal class HidePhysicalCardPinEvent : AnalyticsEvent(name = "Hide Physical Card PIN") {
    override val properties: Map<String, EventDate> get() = mapOf(
        "date_physical_card_PIN_hidden" to EventDate()
    )
}
