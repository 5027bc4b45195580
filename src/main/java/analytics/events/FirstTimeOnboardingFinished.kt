package analytics.events

class FirstTimeOnboardingFinished : EventProperty {
    /**
     * Calling getValue twice yields two distinct EventDate instances, not one.
     */
    override fun getValue(): Pair<String, EventDate> = "First Time Onboarding Finished" to EventDate()
}
