/*
 * Onboarding-abandoned event whose properties hold the date and the name of the step where
 * onboarding stopped.
 */
package analytics.events

import com.galnobex.ui.onboarding.view.OnboardingStep

class OnboardingAbandonedEvent(val step: OnboardingStep) : AnalyticsEvent("Onboarding Abandoned") {
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "date_onboarding_abandoned" to EventDate(),
            "screen_onboarding_abandoned" to step.name
        )
    }
}
