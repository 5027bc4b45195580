/*
 * Sign-up/in completion event reporting a timestamp and the status taken from
 * PhoneStatus.getValue().
 */
package analytics.events

class SignUpInFinished(val status: PhoneStatus) : AnalyticsEvent("Sign Up/In Finished") {
    override val properties get() = mapOf(
        "date_sign_up/in_finished" to EventDate(),
        "status_sign_up/in_finished" to status.getValue(),
    )
}
