/*
 * Logs the start of onboarding with its date.
 */
package analytics.events

/**
 * Onboarding was started.
 */
class OnboardingStartedEvent : AnalyticsEvent("Onboarding Started") {
    /**
     * The date is taken on each read.
     */
    override val properties: Map<String, Any?>
        get() = mapOf("date_onboarding_started" to EventDate())
}
