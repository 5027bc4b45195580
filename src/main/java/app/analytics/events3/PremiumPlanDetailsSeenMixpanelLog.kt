/*
 * Configures a StateTracker for the premium plan details screen with an event log running
 * PremiumPlanDetailsSeenEvent, one record rule, and count, first-time and last-time annotations.
 */
package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.createRecord
import app.tracking.firstTime
import app.tracking.lastTime

object PremiumPlanDetailsSeenMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            items.add(eventLog(block = PremiumPlanDetailsSeenEvent))
            // The rule holds the value from getTimestamp under "Premium Plan Details Screen Seen",
            // created with overwriteIfExist set to false.
            rules.add(
                createRecord(
                    value = getTimestamp(),
                    name = "Premium Plan Details Screen Seen",
                    overwriteIfExist = false
                )
            )
            annotations.add(countOf(null))
            annotations.add(firstTime(null))
            annotations.add(lastTime(null))
        }
    }
}
