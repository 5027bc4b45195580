package analytics.events

class FirstTimeExpenseManagerDetailsClickedEvent: EventProperty {
    /**
     * The key is constant, and the EventDate is freshly created on each read of value.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time Expense Manager Details Clicked" to EventDate()
}
