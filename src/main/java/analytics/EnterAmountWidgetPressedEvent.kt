package analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * The amount widget on the request-money screen was pressed.
 */
class EnterAmountWidgetPressedEvent : AnalyticsEvent("Enter Amount Widget Pressed") {
    override val properties: Map<String, Any?>
        get() = mapOf("date_enter_amount_widget_pressed" to EventDate())
}
