package analyticsresults

import analytics.events.AnalyticsEvent

/** Result of unfreezing a virtual card: "success" or "error", under a fixed key. */
class CardUnfreezeResultEvent(val result: String) : AnalyticsEvent("Virtual Card Unfrozen Result", "virtual_card_unfrozen_result" to result)
