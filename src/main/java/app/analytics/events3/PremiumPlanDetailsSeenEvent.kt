/*
 * Stores the state's createdAt as the premium_plan_details_screen_seen entry, passing the result
 * of newEntry to putEntry.
 */
package app.analytics.events3

import app.tracking.TrackedState

object PremiumPlanDetailsSeenEvent : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.putEntry(
            state.newEntry(
                entryName = "premium_plan_details_screen_seen",
                value = state.createdAt
            )
        )
    }
}
