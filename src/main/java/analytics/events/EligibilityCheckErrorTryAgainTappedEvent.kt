package analytics.events

/**
 * Try again was tapped on the eligibility check error.
 */
class EligibilityCheckErrorTryAgainTappedEvent : AnalyticsEvent("Eligibility Check Error Try Again Tapped") {
    override val properties: Map<String, Any?>
        get() = mapOf("date_eligibility_check_error_try_again_tapped" to EventDate())
}
