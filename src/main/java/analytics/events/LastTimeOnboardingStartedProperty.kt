/*
 * Pairs the last onboarding start name with a date made on each read.
 */
package analytics.events

class LastTimeOnboardingStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeOnboardingStarted = EventDate()
        return Pair("Last Time Onboarding Started", lastTimeOnboardingStarted)
    }
}
