/*
 * Builds one tracking entry when the loyalty card issuing flow starts and appends it to the given
 * log. The event holds the card name, each extra pair in list order and a Started state. A
 * started-count annotation follows.
 */
package app.loyaltycard

import analytics4.EventLog
import analytics4.Status2 as Status
import app.tracking.appendState
import app.tracking.countOf
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

/**
 * Analytics log to track when user starts the flow of issuing a new loyalty card
 */
class LoyaltyCardStartedAnalyticsLog(
    private val cardName: String,
    private val extraProperties: ArrayList<Pair<String, String>>
) : (EventLog) -> Unit {

    override fun invoke(log: EventLog) {
        val mixpanelEntry = log.mixpanelLog {
            val event = eventLog {
                putEntry(newEntry("issue_new_loyalty_card_started_card", cardName))

                extraProperties.forEach {
                    putEntry(newEntry(it.first, it.second))
                }

                appendState(Status.Started)
            }
            items.add(event)

            // With no flag options here, the count is the only annotation.
            val count = countOf("Issue New Loyalty Card Started Count")
            annotations.add(count)
        }
        log.entries.add(mixpanelEntry)
    }
}
