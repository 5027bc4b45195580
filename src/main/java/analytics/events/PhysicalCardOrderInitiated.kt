/*
 * Physical card order start event holding a timestamp plus the ordering method, which may be null.
 */
package analytics.events

class PhysicalCardOrderInitiated(val method: String?) : AnalyticsEvent("Physical Card Order Initiated") {
    override val properties get() = mapOf(
        "date_physical_card_order_initiated" to EventDate(),
        "method_physical_card_order_initiated" to method,
    )
}
