/*
 * Adds one event log running VerifyProfileTappedEvent to the tracker's items, with no annotations.
 */
package app.analytics.events3

import app.tracking.StateTracker

object VerifyProfileTappedMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            items.add(eventLog(block = VerifyProfileTappedEvent))
        }
    }
}
