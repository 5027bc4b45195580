package analytics.events

class FirstTimeOnboardingSkipped : EventProperty {
    /**
     * The pair is name first and date second; TrackEventsAction reads it that way.
     */
    override fun getValue(): Pair<String, EventDate> = "First Time Onboarding Skipped" to EventDate()
}
