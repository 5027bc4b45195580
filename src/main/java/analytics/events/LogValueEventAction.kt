/*
 * Function object that, when invoked with a StateTracker, adds a Mixpanel people incremental log
 * of amount under eventName.
 */
package analytics.events

import analytics3.MixpanelPeopleIncrementalLog
import app.tracking.StateTracker

class LogValueEventAction(val eventName: String, val amount: Double) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        tracker.addAnnotation(MixpanelPeopleIncrementalLog(eventName, amount))
    }
}
