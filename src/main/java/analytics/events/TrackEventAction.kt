package analytics.events

import analytics3.MixpanelPropertyEventLog
import app.tracking.StateTracker

/**
 * Adds the event to the Mixpanel log under its name, with the properties it computes.
 */
class TrackEventAction(val event: AnalyticsEvent) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        tracker.addItem(MixpanelPropertyEventLog(event.eventName, event.properties.orEmpty()))
    }
}
