package analytics.events

class FirstTimeExpenseManagerDetailsClickedEvent: EventProperty {
    /**
     * The key is constant, and the Timestamp is freshly created on each read of value.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time Expense Manager Details Clicked" to Timestamp()
}
