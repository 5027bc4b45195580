package analytics.events

class OnboardingFinishedEvent : AnalyticsEvent("Onboarding Finished") {
    /**
     * Non-null map type: the single date property is always present.
     */
    override fun getProperties(): Map<String, Any> {
        return mapOf("date_onboarding_finished" to EventDate())
    }
}
