package analytics.events

import com.galnobex.ui.onboarding.view.OnboardingStep

/**
 * The onboarding screen the user left on, as a user property.
 */
class OnboardingAbandonedProperty(val step: OnboardingStep) : EventProperty {
    override val value: Pair<String, String>
        get() = "Onboarding Abandoned Screen" to step.name
}
