/*
 * Analytics event marking the start of vignette details selection; it carries no properties.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class VignetteDetailsSelectionStarted : AnalyticsEvent("Vignette Details Selection Started") {
    override val properties: Map<String, String> get() = emptyMap()
}
