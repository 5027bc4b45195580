package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

object ScreenViewCommonMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            // Unlike the other logs here, no event builder is passed.
            events.add(event())
            annotations.add(countOf(tracker, null))
            annotations.add(firstTime(tracker, null))
            annotations.add(lastTime(tracker, null))
        }
    }
}
