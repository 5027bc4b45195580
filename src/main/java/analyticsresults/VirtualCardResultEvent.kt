package analyticsresults

import analytics.events.AnalyticsEvent

/** Result of issuing a virtual card: "success" or "error", under a fixed key. */
class VirtualCardResultEvent(val result: String) : AnalyticsEvent("Virtual Card Result", "virtual_card_result" to result)
