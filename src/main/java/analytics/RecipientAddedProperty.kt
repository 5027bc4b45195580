package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When a bank transfer recipient was last added.
 */
class RecipientAddedProperty : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Bank Account Transfer Add Recipient" to EventDate()
}
