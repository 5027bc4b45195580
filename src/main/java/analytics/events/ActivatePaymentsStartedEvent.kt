package analytics.events

class ActivatePaymentsStartedEvent: AnalyticsEvent("Activate Payments Started") {
    /**
     * This map holds only the date entry, and it is recomputed on each read of attributes.
     */
    override val attributes: Map<String, Timestamp>
        get() = mapOf("date_payments_activation_started" to Timestamp())
}
