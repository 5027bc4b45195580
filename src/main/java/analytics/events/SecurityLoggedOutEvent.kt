package analytics.events

class SecurityLoggedOutEvent: AnalyticsEvent("Security Logged Out") {
    /**
     * Because attributes is a getter, each read stamps a new EventDate rather than a stored one.
     */
    override val properties: Map<String, EventDate>
        get() = mapOf("date_security_logged_out" to EventDate())

}
