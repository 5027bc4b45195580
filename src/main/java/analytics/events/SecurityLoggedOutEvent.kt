package analytics.events

class SecurityLoggedOutEvent: AnalyticsEvent("Security Logged Out") {
    /**
     * Because attributes is a getter, each read stamps a new Timestamp rather than a stored one.
     */
    override val attributes: Map<String, Timestamp>
        get() = mapOf("date_security_logged_out" to Timestamp())

}
