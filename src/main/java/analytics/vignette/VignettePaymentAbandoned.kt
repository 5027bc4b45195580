/*
 * Analytics event for leaving payment, always reporting back_arrow_tapped as true.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class VignettePaymentAbandoned : AnalyticsEvent("Vignette Payment Abandoned") {
    override val properties: Map<String, Any> get() = mapOf("back_arrow_tapped" to true)
}
