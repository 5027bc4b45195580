package analytics.events

class ActivatePaymentsTokenActivatedEvent: AnalyticsEvent("Activate Payments Token Activated") {
    /**
     * The single date entry is rebuilt with a fresh EventDate on every read.
     */
    override val properties: Map<String, EventDate>
        get() = mapOf("date_payments_activation_token_activated" to EventDate())
}
