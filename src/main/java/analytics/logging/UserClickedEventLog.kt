/*
 * When applied to a TrackedState, puts one new entry named user_clicked_on whose value is the
 * state's createdAt; MixpanelUserClickedLogAction passes this object as eventLog's block.
 */
package analytics.logging

import app.tracking.TrackedState

object UserClickedEventLog : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        with(state) {
            putEntry(
                newEntry(
                    entryName = "user_clicked_on",
                    value = createdAt
                )
            )
        }
    }
}
