/*
 * Pairs the last onboarding skip name with a date made on each read.
 */
package analytics.events

class LastTimeOnboardingSkippedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeOnboardingSkipped = EventDate()
        return Pair("Last Time Onboarding Skipped", lastTimeOnboardingSkipped)
    }
}
