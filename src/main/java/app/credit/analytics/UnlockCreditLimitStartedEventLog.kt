/*
 * Mixpanel-side fields for a started unlock. It writes source, then the expired flag under the
 * started_expired_id key, and then appends the Started status through appendState.
 */
package app.credit.analytics

import analytics4.Status2 as Status
import app.tracking.TrackedState
import app.tracking.appendState

internal class UnlockCreditLimitStartedEventLog(
    private val source: String,
    private val expired: Boolean
) : (TrackedState) -> Unit {
    override fun invoke(property: TrackedState) {
        with(property) {
            putEntry(newEntry("unlock_credit_limit_started_flow", source))
            putEntry(newEntry("unlock_credit_limit_started_expired_id", expired))
            appendState(Status.Started)
        }
    }
}
