/*
 * Pairs the onboarding-finished label with an EventDate that is new on each read.
 */
package analytics.events

class FirstTimeOnboardingFinished : EventProperty {
    override val value: Pair<String, EventDate> get() = "First Time Onboarding Finished" to EventDate()
}
