package analytics.events

class LastTimeOnboardingStartedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val lastTimeOnboardingStarted = EventDate()
        // Fresh EventDate per call, recorded under the "Last Time" name.
        return Pair("Last Time Onboarding Started", lastTimeOnboardingStarted)
    }
}
