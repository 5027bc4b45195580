/*
 * Mixpanel-side fields for an initiated unlock: puts source under the initiated_flow key, then
 * appends the Initiated status through appendState.
 */
package app.credit.analytics

import analytics4.Status2 as Status
import app.tracking.TrackedState
import app.tracking.appendState

internal class UnlockCreditLimitInitiatedEventLog(private val source: String) : (TrackedState) -> Unit {
    override fun invoke(property: TrackedState) {
        with(property) {
            putEntry(newEntry("unlock_credit_limit_initiated_flow", source))
            appendState(Status.Initiated)
        }
    }
}
