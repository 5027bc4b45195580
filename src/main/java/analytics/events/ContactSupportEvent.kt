/*
 * Reports a support contact, sending the string value of the eligibility result that led to it.
 */
package analytics.events

internal class ContactSupportEvent(
    private val screenFrom: LandingEligibilityCheckResult
) : AnalyticsEvent(name = "Contact Support") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_support_contacted" to EventDate(),
        "screen_support_contacted" to screenFrom.value
    )
}
