/*
 * Records the start of a contactless payment, sending the required entry point's value with a
 * date.
 */
package analytics.events

class ContactlessPaymentInitiatedEvent(
    val type: ContactlessEntryPoint,
) : AnalyticsEvent("Contactless Payment Initiated") {
    override val properties get() =
        mapOf(
            "date_contactless_payment_initiated" to EventDate(),
            "contactless_payment_initiated_type" to type.value,
        )
}
