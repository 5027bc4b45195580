/*
 * Adds an event log created without a block, then count, first-time and last-time annotations with
 * null arguments; CommonAnalyticsLog builds its entry from it.
 */
package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

object ScreenViewCommonMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            items.add(eventLog())
            annotations.add(countOf(null))
            annotations.add(firstTime(null))
            annotations.add(lastTime(null))
        }
    }
}
