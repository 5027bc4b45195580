/*
 * Analytics event for a chosen vignette period, sent under vignette_duration_type from the
 * constructor string.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class VignettePeriodSelected(vignettePeriod: String) : AnalyticsEvent("Vignette Period Selected") {
    private val duration = vignettePeriod
    override val properties: Map<String, String> get() = mapOf(
        "vignette_duration_type" to duration
    )
}
