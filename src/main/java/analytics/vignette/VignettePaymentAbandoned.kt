package analytics.vignette

import analytics.events.AnalyticsEvent

/**
 * back_arrow_tapped is fixed to true, and no other properties are sent.
 */
class VignettePaymentAbandoned : AnalyticsEvent("Vignette Payment Abandoned") {
    override fun properties(): Map<String, Any> = mapOf("back_arrow_tapped" to true)
}
