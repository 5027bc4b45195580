/*
 * Reports the sign-up or sign-in flow starting, with one EventDate property per read.
 */
package analytics.events

internal class SignUpInStartedEvent : AnalyticsEvent(name = "Sign Up/In Started") {

    override val properties: Map<String, EventDate> get() = mapOf(
        "date_sign_up/in_started" to EventDate()
    )
}
