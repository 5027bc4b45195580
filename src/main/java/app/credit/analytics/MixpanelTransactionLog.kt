/*
 * Adds one Mixpanel event log whose properties are filled by MixpanelTransactionProperties from
 * the same three strings.
 */
package app.credit.analytics

import app.tracking.StateTracker as MixpanelLogBuilder

/**
 * Adds a Mixpanel event log including transaction data.
 */
class MixpanelTransactionLog(
    val amount: String,
    val currency: String,
    val retailer: String,
) : (MixpanelLogBuilder) -> Unit {
    override fun invoke(builder: MixpanelLogBuilder) {
        with(builder) {
            items.add(eventLog(block = MixpanelTransactionProperties(amount, currency, retailer)))
        }
    }
}
