/*
 * Names the first bank account transfer initiation, paired with a new date each time value is
 * read.
 */
package analytics.events

class FirstTimeBankAccountTransferInitiatedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeBankAccountTransferInitiated = EventDate()
        return Pair(
            "First Time Bank Account Transfer Initiated",
            firstTimeBankAccountTransferInitiated,
        )
    }
}
