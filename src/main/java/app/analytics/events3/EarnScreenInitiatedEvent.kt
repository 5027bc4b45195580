/*
 * Appends the Initiated status to the tracked state first, then stores the state's createdAt under
 * date_earn_screen_initiated.
 */
package app.analytics.events3

import analytics4.Status2
import app.tracking.TrackedState
import app.tracking.appendState

object EarnScreenInitiatedEvent : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.appendState(Status2.Initiated)
        state.putEntry(state.newEntry(entryName = "date_earn_screen_initiated", value = state.createdAt))
    }
}
