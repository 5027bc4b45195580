package analytics.events

class KycLimitExceededEvent: AnalyticsEvent("KYC Limit Exceeded") {
    /**
     * The attributes map and its Timestamp are recreated each time attributes is read.
     */
    override val attributes: Map<String, Timestamp>
        get() = mapOf("date_kyc_limit_exceeded" to Timestamp())

}
