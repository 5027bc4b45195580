package app.landetro

import app.tracking.StateTracker

internal class BillProviderLabelEditedMixpanelLog(
    private val label: String?,
    private val newLabelName: String?
) : (StateTracker) -> Unit {
    override fun invoke(stateTracker: StateTracker) {
        with(stateTracker) {
            // The label fields are built by BillProviderLabelEditedEventLog; a separate annotation
            // counts each edit.
            stateTracker.items.add(stateTracker.buildProperty(entryBuilder = BillProviderLabelEditedEventLog(label = label, newLabelName = newLabelName)))
            stateTracker.annotations.add(stateTracker.countOf(name = "Utility Bill Provider Label Edited Count"))
        }
    }
}
