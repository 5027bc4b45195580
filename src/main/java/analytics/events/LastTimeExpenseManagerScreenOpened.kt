/*
 * Pairs this last-time property name with an EventDate freshly created on each read.
 */
package analytics.events

internal class LastTimeExpenseManagerScreenOpened : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Expense Manager Screen Opened" to EventDate()
}
