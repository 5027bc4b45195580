package employees

/** Whether the dashboard shows the note that an employee has no transactions yet. */
enum class EmployeeTransactionsVisibility { VISIBLE, GONE }
