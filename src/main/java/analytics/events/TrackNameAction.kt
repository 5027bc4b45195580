/*
 * Function object that hands the tracker a Mixpanel time-event log for the given event name.
 */
package analytics.events

import analytics3.MixpanelTimeEventLog
import app.tracking.StateTracker

class TrackNameAction(val eventName: String) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        tracker.addItem(MixpanelTimeEventLog(eventName))
    }
}
