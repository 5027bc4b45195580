package analytics.events

class FirstTimeOnboardingAbandoned : EventProperty {
    /**
     * Holds only a name and date; the abandoned step is in OnboardingAbandonedEvent.
     */
    override fun getValue(): Pair<String, EventDate> = "First Time Onboarding Abandoned" to EventDate()
}
