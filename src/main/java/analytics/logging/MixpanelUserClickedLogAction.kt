package analytics.logging

import app.tracking.StateTracker

internal object MixpanelUserClickedLogAction : (StateTracker).() -> Unit {
    override fun invoke(tracker: StateTracker) {
        // Passes UserClickedEventLog as mapper, then appends the resulting option to options.
        val option = with(tracker) { createOption(mapper = UserClickedEventLog) }
        tracker.options.add(option)
    }
}
