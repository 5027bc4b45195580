package cardevents

import analytics.events.EventDate
import analytics.events.EventProperty

/** When a physical card order was last started from the payment cards screen. */
class PhysicalCardOrderEvent : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Physical Card Order Initiated" to EventDate()
}
