/*
 * Logs each change of the expense manager period with its date.
 */
package analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * The expense manager period was changed.
 */
class ExpenseManagerPeriodChangedEvent : AnalyticsEvent("Expense Manager Period Changed") {
    /**
     * This map is built on each read, so the date is the read time.
     */
    override val properties: Map<String, Any?>
        get() = mapOf("date_expense_manager_period_changed" to EventDate())
}
