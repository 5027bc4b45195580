/*
 * Appends the tracker's own eventLog() result to its items, with nothing put into it.
 */
package analytics

import app.tracking.StateTracker

internal object MixpanelBlankEvent : Function1<StateTracker, Unit> {
    override fun invoke(tracker: StateTracker) {
        val event = with(tracker) { eventLog() }
        tracker.items += event
    }
}
