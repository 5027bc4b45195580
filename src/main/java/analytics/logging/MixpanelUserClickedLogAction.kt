package analytics.logging

import app.tracking.StateTracker

internal object MixpanelUserClickedLogAction : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        // Passes UserClickedEventLog as mapper, then appends the resulting event to items.
        val option = with(tracker) { eventLog(block = UserClickedEventLog) }
        tracker.items.add(option)
    }
}
