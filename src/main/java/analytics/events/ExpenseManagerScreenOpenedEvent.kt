package analytics.events

/**
 * The expense manager was opened, in the state it showed (empty or monthly).
 */
class ExpenseManagerScreenOpenedEvent(private val state: ExpenseManagerState) : AnalyticsEvent("Expense Manager Screen Opened") {
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_expense_manager_screen_opened" to EventDate(),
            "expense_manager_screen_opened_state" to state.name,
        )
}
