package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When the amount widget was first pressed.
 */
object FirstTimeEnterAmountWidgetPressedProperty : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Enter Amount Widget Pressed" to EventDate()
}
