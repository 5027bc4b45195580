/*
 * Pairs the first bank transfer start name with a date made anew per read.
 */
package analytics.events

class FirstTimeBankAccountTransferStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeBankAccountTransferStarted = EventDate()
        return Pair("First Time Bank Account Transfer Started", firstTimeBankAccountTransferStarted)
    }
}
