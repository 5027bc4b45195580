package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.createRecord
import app.tracking.firstTime
import app.tracking.lastTime

object PremiumPlanDetailsSeenMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            events.add(event(builder = PremiumPlanDetailsSeenEvent))
            // The super property takes the tracker's current timestamp. createDateTime is false,
            // so no date is created alongside it.
            superProperties.add(
                createRecord(
                    originDateTime = getTimestamp(),
                    propertyName = "Premium Plan Details Screen Seen",
                    createDateTime = false
                )
            )
            // These are the same count, first-time and last-time annotations used by the other
            // logs.
            annotations.add(countOf(tracker, null))
            annotations.add(firstTime(tracker, null))
            annotations.add(lastTime(tracker, null))
        }
    }
}
