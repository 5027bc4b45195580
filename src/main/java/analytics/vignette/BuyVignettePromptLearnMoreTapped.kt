/*
 * Analytics event for tapping learn-more on the buy-vignette prompt; it carries no properties.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class BuyVignettePromptLearnMoreTapped : AnalyticsEvent("Buy Vignette Prompt Learn More Tapped") {
    override val properties: Map<String, String> get() = emptyMap()
}
