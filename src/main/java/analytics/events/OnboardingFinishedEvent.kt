/*
 * Onboarding-finished event; properties holds only a date, recreated on each read.
 */
package analytics.events

class OnboardingFinishedEvent : AnalyticsEvent("Onboarding Finished") {
    override val properties: Map<String, Any> get() {
        return mapOf("date_onboarding_finished" to EventDate())
    }
}
