/*
 * Writes the label-edit details into a TrackedState as two entries, first the edited label and
 * then the new label name, each built by newEntry and stored with putEntry, passing the values
 * through even when they are null.
 */
package app.landetro

import app.tracking.TrackedState

internal class BillProviderLabelEditedEventLog(
    private val label: String?,
    private val newLabelName: String?
) : (TrackedState) -> Unit {
    override fun invoke(trackedState: TrackedState) {
        with(trackedState) {
            trackedState.putEntry(
                trackedState.newEntry(
                    entryName = "bill_provider_utility_bill_provider_label_edited",
                    value = label
                )
            )

            trackedState.putEntry(
                trackedState.newEntry(
                    entryName = "bill_provider_utility_bill_provider_new_label_name",
                    value = newLabelName
                )
            )
        }
    }
}
