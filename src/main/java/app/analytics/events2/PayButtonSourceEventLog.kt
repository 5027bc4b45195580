/*
 * Puts a "pay_button_tapped_source" entry on a TrackedState, so WIDGET, for example, is reported
 * as "Widget".
 */
package app.analytics.events2

import app.tracking.TrackedState

class PayButtonSourceEventLog(
    val source: PayButtonSource
) : (TrackedState) -> Unit {
    override fun invoke(data: TrackedState) {
        data.putEntry(
            data.newEntry(
                "pay_button_tapped_source", source.sourceName
            )
        )
    }
}
