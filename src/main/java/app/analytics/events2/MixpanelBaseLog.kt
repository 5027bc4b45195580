/*
 * Adds one eventLog() result, built without a block, to the StateTracker's items.
 */
package app.analytics.events2

import app.tracking.StateTracker

val MixpanelBaseLog: (StateTracker) -> Unit = { state: StateTracker ->
    val request =
        state.eventLog()
    state.items.add(request)
}
