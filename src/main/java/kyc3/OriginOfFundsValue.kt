/*
 * Event property pairing "Origin of funds" with the given list of origins, unchanged.
 */
package kyc3

import analytics.events.EventProperty

class OriginOfFundsValue(val origins: List<String>): EventProperty {
	override val value: kotlin.Pair<String, List<String>> get() = "Origin of funds" to origins
}
