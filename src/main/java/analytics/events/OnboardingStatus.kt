/*
 * Onboarding status property that reports the outcome's constant name, such as SKIPPED.
 */
package analytics.events

class OnboardingStatus(val status: OnboardingOutcome) : EventProperty {
    override val value: Pair<String, String>
        get() = "Onboarding Status" to status.name
}
