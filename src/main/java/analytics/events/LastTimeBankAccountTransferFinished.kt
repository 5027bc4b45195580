package analytics.events

/**
 * When a bank account transfer last finished.
 */
class LastTimeBankAccountTransferFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Bank Account Transfer Finished" to EventDate()
}
