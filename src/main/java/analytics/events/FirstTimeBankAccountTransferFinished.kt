/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeBankAccountTransferFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Bank Account Transfer Finished" to EventDate()
}
