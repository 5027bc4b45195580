/*
 * Stores the state's createdAt as the date_verify_your_profile_tapped entry through newEntry and
 * putEntry.
 */
package app.analytics.events3

import app.tracking.TrackedState

object VerifyProfileTappedEvent : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.putEntry(
            state.newEntry(
                entryName = "date_verify_your_profile_tapped",
                value = state.createdAt
            )
        )
    }
}
