/*
 * Sign-in start event whose only property is a timestamp created on each read.
 */
package analytics.events

class SignInStarted : AnalyticsEvent("Sign In Started") {
    override val properties: Map<String, EventDate> get() {
        return mapOf("date_sign_in_started" to EventDate())
    }
}
