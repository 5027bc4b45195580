package analytics.events

class SignInStarted : AnalyticsEvent("Sign In Started") {
    /**
     * Date-only property map; a new EventDate is made per call.
     */
    override fun getProperties(): Map<String, EventDate> {
        return mapOf("date_sign_in_started" to EventDate())
    }
}
