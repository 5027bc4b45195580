/*
 * Builds the Mixpanel side of a submitted credit request. It adds an event log filled by
 * CreditApplicationRequestSubmittedEventLog to items, then adds an incremental entry for Number of
 * Credits Applied For to annotations, so each invocation produces both.
 */
package app.credit.analytics

import app.tracking.StateTracker

internal class CreditApplicationRequestSubmittedMixpanelLog(
    private val flow: String,
    private val installmentAmount: String?,
    private val numberOfInstallments: String,
    private val amount: String?
) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            val creditApplicationRequestSubmitted = eventLog(
                block = CreditApplicationRequestSubmittedEventLog(flow, installmentAmount, numberOfInstallments, amount)
            )
            items.add(creditApplicationRequestSubmitted)
            val trackCreditApplicationRequestSubmitted =
                createIncremental("Number of Credits Applied For")
            annotations.add(trackCreditApplicationRequestSubmitted)
        }
    }
}
