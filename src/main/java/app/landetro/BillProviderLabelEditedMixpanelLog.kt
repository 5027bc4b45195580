/*
 * Fills a StateTracker for the label-edit event: it adds an item built by eventLog from
 * BillProviderLabelEditedEventLog with both label values, then adds a count annotation named for
 * the event.
 */
package app.landetro

import app.tracking.StateTracker
import app.tracking.countOf

internal class BillProviderLabelEditedMixpanelLog(
    private val label: String?,
    private val newLabelName: String?
) : (StateTracker) -> Unit {
    override fun invoke(stateTracker: StateTracker) {
        with(stateTracker) {
            stateTracker.items.add(stateTracker.eventLog(block = BillProviderLabelEditedEventLog(label = label, newLabelName = newLabelName)))
            stateTracker.annotations.add(stateTracker.countOf("Utility Bill Provider Label Edited Count"))
        }
    }
}
