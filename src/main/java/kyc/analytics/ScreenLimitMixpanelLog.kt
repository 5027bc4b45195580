/*
 * Adds one event log filled by ScreenLimitEventLog to the tracker's items. It then adds first-time
 * and last-time annotations, both called with null.
 */
package kyc.analytics

import app.tracking.StateTracker
import app.tracking.firstTime
import app.tracking.lastTime

class ScreenLimitMixpanelLog(private val screen: String?) :
    (StateTracker) -> Unit {

    override fun invoke(tracker: StateTracker) {
        tracker.items += tracker.eventLog(block = ScreenLimitEventLog(screen))
        tracker.annotations += tracker.firstTime(null)
        tracker.annotations += tracker.lastTime(null)
    }
}
