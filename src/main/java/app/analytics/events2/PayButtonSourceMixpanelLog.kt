/*
 * Calls eventLog on the StateTracker with PayButtonSourceEventLog as the block, then adds the
 * request to items.
 */
package app.analytics.events2

import app.tracking.StateTracker

class PayButtonSourceMixpanelLog(
    val source: PayButtonSource
) : (StateTracker) -> Unit {
    override fun invoke(data: StateTracker) {
        val request = data.eventLog(block = PayButtonSourceEventLog(source))
        data.items.add(request)
    }
}
