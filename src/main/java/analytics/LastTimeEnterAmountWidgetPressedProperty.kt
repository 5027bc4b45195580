package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When the amount widget was last pressed.
 */
object LastTimeEnterAmountWidgetPressedProperty : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Enter Amount Widget Pressed" to EventDate()
}
