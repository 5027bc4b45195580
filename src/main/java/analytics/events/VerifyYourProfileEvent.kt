/*
 * Emits a profile verification tap event that carries only a date.
 */
package analytics.events

class VerifyYourProfileEvent : AnalyticsEvent("Verify Your Profile") {
    override val properties get() = mapOf("date_verify_your_profile_tapped" to EventDate())
}
