/*
 * Marks the start of payments activation with one date entry, rebuilt on every read.
 */
package analytics.events

class ActivatePaymentsStartedEvent: AnalyticsEvent("Activate Payments Started") {
    override val properties: Map<String, EventDate>
        get() = mapOf("date_payments_activation_started" to EventDate())
}
