/*
 * Abandoned event whose properties map holds one key mapped to a new EventDate(), created afresh
 * on each read of properties.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

internal class UnlockCreditLimitAbandonedEvent : AnalyticsEvent("Unlock Credit Limit Abandoned") {
    override val properties: Map<String, EventDate> get() {
        return mapOf(
            "unlock_credit_limit_abandoned_accepted_personal_data_use" to EventDate()
        )
    }
}
