/*
 * Adds to a StateTracker's items one eventLog filled by UnlockCreditLimitStartedEventLog, using
 * the given source and expired flag.
 */
package app.credit.analytics

import app.tracking.StateTracker

internal class UnlockCreditLimitStartedMixpanelLog(
    private val source: String,
    private val expired: Boolean
) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            val unlockCreditLimitStarted = eventLog(block = UnlockCreditLimitStartedEventLog(source, expired))
            items.add(unlockCreditLimitStarted)
        }
    }
}
