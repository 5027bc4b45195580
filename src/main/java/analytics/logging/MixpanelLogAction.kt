/*
 * When applied to a StateTracker, calls its eventLog() without a block argument and appends the
 * result to its items.
 */
package analytics.logging

import app.tracking.StateTracker

internal object MixpanelLogAction : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        val option = with(tracker) { eventLog() }
        tracker.items.add(option)
    }
}
