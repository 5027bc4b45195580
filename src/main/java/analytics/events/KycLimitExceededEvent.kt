package analytics.events

class KycLimitExceededEvent: AnalyticsEvent("KYC Limit Exceeded") {
    /**
     * The attributes map and its EventDate are recreated each time attributes is read.
     */
    override val properties: Map<String, EventDate>
        get() = mapOf("date_kyc_limit_exceeded" to EventDate())

}
