/*
 * Records an abandoned contactless payment with an optional PIN-entry date and an optional entry
 * point.
 */
package analytics.events

class ContactlessPaymentAbandonedEvent(
    val pinEntered: EventDate?,
    val paymentType: ContactlessEntryPoint?,
) : AnalyticsEvent("Contactless Payment Abandoned") {
    /**
     * A null paymentType keeps its key with a null value rather than dropping it.
     */
    override val properties get() =
        mapOf(
            "date_contactless_payment_abandoned" to EventDate(),
            "contactless_payment_abandoned_pin_entered" to pinEntered,
            "contactless_payment_abandoned_type" to paymentType?.value,
        )
}
