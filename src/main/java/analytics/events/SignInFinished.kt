/*
 * Sign-in completion event holding a timestamp plus the LoginResult's value as its status.
 */
package analytics.events

class SignInFinished(val status: LoginResult) : AnalyticsEvent("Sign In Finished") {
    override val properties get() = mapOf(
        "date_signed_in" to EventDate(),
        "status_signed_in" to status.value,
    )
}
