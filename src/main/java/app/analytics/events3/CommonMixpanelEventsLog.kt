/*
 * Adds count, first-time and last-time annotations through addAnnotation but no event log item;
 * EarnScreenInitiatedAnalyticsLog uses it for its named entry.
 */
package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

object CommonMixpanelEventsLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        tracker.addAnnotation(tracker.countOf(null))
        tracker.addAnnotation(tracker.firstTime(null))
        tracker.addAnnotation(tracker.lastTime(null))
    }
}
