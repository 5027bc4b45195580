package analyticsresults

import analytics.events.AnalyticsEvent

/** Result of revealing the virtual card's number and CVV: "success" or "error", under a fixed key. */
class CardDetailsResultEvent(val result: String) : AnalyticsEvent("Show Virtual Card Credentials Result", "show_virtual_card_credentials_result" to result)
