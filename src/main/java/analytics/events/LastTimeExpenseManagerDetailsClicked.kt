/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeExpenseManagerDetailsClicked : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Expense Manager Details Clicked" to EventDate()
}
