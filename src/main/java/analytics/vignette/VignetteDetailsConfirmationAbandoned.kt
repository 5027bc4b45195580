/*
 * Analytics event for leaving vignette details confirmation: back_arrow_tapped is always true, and
 * declaration_confirmed reports the constructor flag.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class VignetteDetailsConfirmationAbandoned(val declarationConfirmed: Boolean) :
    AnalyticsEvent("Vignette Details Confirmation Abandoned") {
    override val properties: Map<String, Any> get() = mapOf(
        "back_arrow_tapped" to true,
        "declaration_confirmed" to declarationConfirmed
    )
}
