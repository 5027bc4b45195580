/*
 * Analytics event for leaving vignette details selection, with back_arrow_tapped taken from the
 * constructor rather than fixed.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class VignetteDetailsSelectionAbandoned(val backArrowTapped: Boolean) : AnalyticsEvent("Vignette Details Selection Abandoned") {
    override val properties: Map<String, Boolean> get() = mapOf("back_arrow_tapped" to backArrowTapped)
}
