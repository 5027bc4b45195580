package kyc3

import analytics.events.EventProperty

/**
 * Exposes the status as one name and value pair for event properties.
 */
class KycLevel2StatusValue(val status: ResultStatus): EventProperty {
	override fun getValue(): kotlin.Pair<String, ResultStatus> = "KYC Level 2 Status" to status
}
