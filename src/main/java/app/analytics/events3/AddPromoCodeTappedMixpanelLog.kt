package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

object AddPromoCodeTappedMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            events.add(event(builder = AddPromoCodeTappedEvent))
            // The count, first-time and last-time annotations are added with a null name.
            annotations.add(countOf(tracker, null))
            annotations.add(firstTime(tracker, null))
            annotations.add(lastTime(tracker, null))
        }
    }
}
