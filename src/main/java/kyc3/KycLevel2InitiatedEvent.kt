/*
 * Analytics event named "KYC Level 2 Initiated" whose single property records the starting screen.
 */
package kyc3

import analytics.events.AnalyticsEvent

class KycLevel2InitiatedEvent(val screen: KycScreen) : AnalyticsEvent("KYC Level 2 Initiated") {
	override val properties: Map<String, KycScreen> get() = mapOf("screen_kyc_level_2_initiated" to screen)
}
