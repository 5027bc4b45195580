/*
 * Builds an event log on a StateTracker, filled by EventParamsLogger from the given params, and
 * appends it to the tracker's items.
 */
package app.crypto.trade

import app.tracking.StateTracker

internal class MixpanelLogger(
    private val params: Map<String, Any>?,
) : (StateTracker) -> Unit {

    override fun invoke(stateTracker: StateTracker) {
        val log = with(stateTracker) { eventLog(block = EventParamsLogger(params)) }
        stateTracker.items.add(log)
    }
}
