/*
 * Builds one tracking entry when the loyalty card issuing flow finishes and appends it to the
 * given log. The event holds the card name, each extra string pair, each flag and a Finished
 * state. Each flag is then added again as an option annotation, and a finished-count annotation
 * comes last.
 */
package app.loyaltycard

import analytics4.EventLog
import analytics4.Status2 as Status
import app.tracking.appendState
import app.tracking.countOf
import app.tracking.createOption
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

/**
 * Analytics log to track when user finishes the flow of issuing loyalty card
 */
class LoyaltyCardFinishedAnalyticsLog(
    private val cardName: String,
    private val flagProperties: HashMap<String, Boolean>,
    private val extraProperties: ArrayList<Pair<String, String>>
) : (EventLog) -> Unit {

    override fun invoke(log: EventLog) {
        val mixpanelEntry = log.mixpanelLog {
            val event = eventLog {
                putEntry(newEntry("issue_new_loyalty_card_finished_card", cardName))

                extraProperties.forEach {
                    putEntry(newEntry(it.first, it.second))
                }

                // Flags come from a HashMap, so their order among the entries is not fixed.
                flagProperties.forEach {
                    putEntry(newEntry(it.key, it.value))
                }

                appendState(Status.Finished)
            }
            items.add(event)

            flagProperties.forEach {
                // The flag value is passed first and its key second.
                annotations.add(createOption(it.value, it.key, false))
            }

            annotations.add(countOf("Issue New Loyalty Card Finished Count"))
        }
        // The entry is appended only after the builder block has filled it.
        log.entries.add(mixpanelEntry)
    }
}
