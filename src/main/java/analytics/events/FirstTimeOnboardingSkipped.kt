/*
 * Name-to-date pair for skipped onboarding; each read of value builds a new EventDate.
 */
package analytics.events

class FirstTimeOnboardingSkipped : EventProperty {
    override val value: Pair<String, EventDate> get() = "First Time Onboarding Skipped" to EventDate()
}
