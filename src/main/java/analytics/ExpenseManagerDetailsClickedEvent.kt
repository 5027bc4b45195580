package analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate
import analytics.events.ExpenseManagerState

/**
 * An expense category's details were opened from the weekly or daily view.
 */
class ExpenseManagerDetailsClickedEvent(private val state: ExpenseManagerState) : AnalyticsEvent("Expense Manager Details Clicked") {
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_expense_manager_details_clicked" to EventDate(),
            "expense_manager_details_clicked_state" to state.name,
        )
}
