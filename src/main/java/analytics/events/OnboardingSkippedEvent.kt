package analytics.events

import com.galnobex.ui.onboarding.view.OnboardingStep

/**
 * Onboarding was skipped: the screen it was skipped on, and whether the relay chain was shown.
 */
class OnboardingSkippedEvent(val step: OnboardingStep, val relaychainShown: Boolean) : AnalyticsEvent("Onboarding Skipped") {
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_onboarding_skipped" to EventDate(),
            "screen_onboarding_skipped" to step.name,
            "relaychain_onboarding_skipped" to relaychainShown,
        )
}
