package analytics.cards

import analytics.events.AnalyticsEvent

/**
 * A virtual card freeze, with how it ended ("success" or "error").
 */
class CardResultEvent(status: String) : AnalyticsEvent("Virtual Card Frozen", "virtual_card_frozen_status" to status)
