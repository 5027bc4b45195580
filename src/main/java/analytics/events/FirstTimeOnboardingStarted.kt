package analytics.events

/**
 * When onboarding was first started.
 */
class FirstTimeOnboardingStarted : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Onboarding Started" to EventDate()
}
