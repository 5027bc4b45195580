/*
 * Logs each swipe between expense manager periods with its date.
 */
package analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * The expense manager period was swiped.
 */
class ExpenseManagerPeriodSwipedEvent : AnalyticsEvent("Expense Manager Period Swiped") {
    /**
     * This map is built on each read, so the date is the read time.
     */
    override val properties: Map<String, Any?>
        get() = mapOf("date_expense_manager_period_swiped" to EventDate())
}
