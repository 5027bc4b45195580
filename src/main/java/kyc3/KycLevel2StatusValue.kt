/*
 * Event property pairing the name "KYC Level 2 Status" with a result status.
 */
package kyc3

import analytics.events.EventProperty

class KycLevel2StatusValue(val status: ResultStatus): EventProperty {
	override val value: kotlin.Pair<String, ResultStatus> get() = "KYC Level 2 Status" to status
}
