/*
 * Function object that, given a StateTracker, adds one record per event property, all sharing the
 * same isFirstTime flag.
 */
package analytics.events

import app.tracking.StateTracker
import app.tracking.createRecord

class TrackEventsAction(val events: List<EventProperty>, val isFirstTime: Boolean) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        events.forEach { eventProperty ->
            eventProperty.let {
                val event = it.value
                // The date (second) is passed before the name (first), matching the argument order
                // of createRecord.
                tracker.addRule(createRecord(event.second, event.first, isFirstTime))
            }
        }
    }
}
