/*
 * Two onboarding results, each paired with a private human-readable label.
 */
package analytics.events

enum class OnboardingOutcome(private val value: String) {
    SKIPPED("Skipped"),
    FINISHED("Finished"),
}
