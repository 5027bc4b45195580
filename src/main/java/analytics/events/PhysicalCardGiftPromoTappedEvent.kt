/*
 * Reports a tap on the physical card gift promo with only a new EventDate per read.
 */
package analytics.events

internal class PhysicalCardGiftPromoTappedEvent : AnalyticsEvent(name = "Physical Card Gift Promo Tapped") {
    override val properties: Map<String, EventDate> get() = mapOf(
        "date_physical_card_gift_promo_tapped" to EventDate()
    )
}
