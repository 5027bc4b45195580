/*
 * Configures a StateTracker by adding an event log that runs AddPromoCodeTappedEvent, followed by
 * count, first-time and last-time annotations, each built with a null argument.
 */
package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

object AddPromoCodeTappedMixpanelLog : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            items.add(eventLog(block = AddPromoCodeTappedEvent))
            annotations.add(countOf(null))
            annotations.add(firstTime(null))
            annotations.add(lastTime(null))
        }
    }
}
