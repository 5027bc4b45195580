/*
 * Analytics event "KYC Level 2 Result" carrying the outcome as its only property.
 */
package kyc3

import analytics.events.AnalyticsEvent

class KycLevel2ResultEvent(val result: ResultStatus) : AnalyticsEvent("KYC Level 2 Result") {
	override val properties: Map<String, ResultStatus> get() = mapOf("kyc_level_2_result" to result)
}
