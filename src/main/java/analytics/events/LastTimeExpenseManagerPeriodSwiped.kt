/*
 * Pairs this last-time property name with an EventDate freshly created on each read.
 */
package analytics.events

internal class LastTimeExpenseManagerPeriodSwiped : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Expense Manager Period Swiped" to EventDate()
}
