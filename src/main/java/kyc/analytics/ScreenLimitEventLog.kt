/*
 * Writes two values into a TrackedState: the initiating screen when it is known, and the state's
 * creation time as the verification-initiated date.
 */
package kyc.analytics

import app.tracking.TrackedState

class ScreenLimitEventLog(private val screen: String?) :
    (TrackedState) -> Unit {

    override fun invoke(state: TrackedState) {
        // A null screen is skipped entirely, so only the date entry is written.
        screen?.let {
            state.putEntry(
                state.newEntry(
                    entryName = "screen_kyc_limit_verification_initiated",
                    value = it,
                )
            )
        }

        state.putEntry(
            state.newEntry(
                entryName = "date_kyc_verification_initiated",
                value = state.createdAt,
            )
        )
    }
}
