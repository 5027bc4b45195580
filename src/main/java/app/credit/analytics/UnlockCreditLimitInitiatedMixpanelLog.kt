/*
 * Adds to a StateTracker's items one eventLog whose block is UnlockCreditLimitInitiatedEventLog,
 * built with the given source.
 */
package app.credit.analytics

import app.tracking.StateTracker

internal class UnlockCreditLimitInitiatedMixpanelLog(
    private val source: String
) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            val unlockCreditLimitInitiated = eventLog(block = UnlockCreditLimitInitiatedEventLog(source))
            items.add(unlockCreditLimitInitiated)
        }
    }
}
