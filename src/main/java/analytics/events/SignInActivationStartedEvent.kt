/*
 * Reports the start of sign-in activation with only an EventDate created on each read.
 */
package analytics.events

internal class SignInActivationStartedEvent : AnalyticsEvent(name = "Sign In Activation Started") {
    override val properties: Map<String, EventDate> get() = mapOf(
        "date_sign_in_activation_started" to EventDate()
    )
}
