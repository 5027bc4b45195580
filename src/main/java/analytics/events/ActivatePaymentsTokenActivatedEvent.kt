package analytics.events

class ActivatePaymentsTokenActivatedEvent: AnalyticsEvent("Activate Payments Token Activated") {
    /**
     * The single date entry is rebuilt with a fresh Timestamp on every read.
     */
    override val attributes: Map<String, Timestamp>
        get() = mapOf("date_payments_activation_token_activated" to Timestamp())
}
