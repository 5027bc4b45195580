/*
 * An analytics event named "First Time Top Up Selected" whose properties map has the single key
 * first_time_top_up_selected_method, set to the chosen PaymentMethod.
 */
package analytics.logging

import analytics.events.AnalyticsEvent

internal class FirstTimeTopUpSelectedEvent(val startFrom: PaymentMethod) :
    AnalyticsEvent("First Time Top Up Selected") {

    override val properties: Map<String, PaymentMethod> get() {
        return mapOf(
            "first_time_top_up_selected_method" to startFrom
        )
    }
}
