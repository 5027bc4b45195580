/*
 * Sign-in abandonment event sending a timestamp and the PIN-entry date, whose key is kept when
 * null.
 */
package analytics.events

class SignInAbandoned : AnalyticsEvent("Sign In Abandoned") {
    val pinEntered: EventDate? = null

    override val properties get() = mapOf(
        "date_sign_in_abandoned" to EventDate(),
        "sign_in_abandoned_PIN_entered" to pinEntered,
    )
}
