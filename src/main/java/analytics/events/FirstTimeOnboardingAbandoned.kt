/*
 * Pairs the onboarding-abandoned label with an EventDate created fresh on each read.
 */
package analytics.events

class FirstTimeOnboardingAbandoned : EventProperty {
    override val value: Pair<String, EventDate> get() = "First Time Onboarding Abandoned" to EventDate()
}
