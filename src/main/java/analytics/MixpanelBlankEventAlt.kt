/*
 * Same body as MixpanelBlankEvent: the tracker's eventLog() result goes into its items unchanged.
 */
package analytics

import app.tracking.StateTracker

internal object MixpanelBlankEventAlt : Function1<StateTracker, Unit> {
    override fun invoke(tracker: StateTracker) {
        val event = with(tracker) { eventLog() }
        tracker.items += event
    }
}
