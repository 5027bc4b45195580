package analytics.events

/**
 * Which view of the expense manager is shown.
 */
enum class ExpenseManagerState {
    Weekly,
    Daily,
    Empty,
    Monthly,
}
