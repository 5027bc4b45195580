/*
 * Adds to the tracker's items one event log that runs EarnScreenInitiatedEvent, with no
 * annotations.
 */
package app.analytics.events3

import app.tracking.StateTracker

object EarnScreenInitiatedMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            items.add(eventLog(block = EarnScreenInitiatedEvent))
        }
    }
}
