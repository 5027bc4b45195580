/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeExpenseManagerPeriodSwiped : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Expense Manager Period Swiped" to EventDate()
}
