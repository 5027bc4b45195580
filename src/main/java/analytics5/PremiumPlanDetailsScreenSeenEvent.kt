/*
 * Analytics event named Premium Plan Details Screen Seen; its single snake_case property gets a
 * newly constructed EventDate on every read.
 */
package analytics5

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

object PremiumPlanDetailsScreenSeenEvent: AnalyticsEvent(
        name = "Premium Plan Details Screen Seen"
) {
    override val properties: Map<String, EventDate>
        get() = mapOf("premium_plan_details_screen_seen" to EventDate())
}
