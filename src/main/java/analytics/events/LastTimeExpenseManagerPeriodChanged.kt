/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeExpenseManagerPeriodChanged : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Expense Manager Period Changed" to EventDate()
}
