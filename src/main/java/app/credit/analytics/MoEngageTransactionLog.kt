/*
 * Adds one MoEngage event log whose attributes come from EventTransactionLog, built from the same
 * three strings.
 */
package app.credit.analytics

import app.form.field.FormField as MoEngageBuilder

/**
 * Adds a MoEngage event log including transaction attributes.
 */
class MoEngageTransactionLog(
    val amount: String,
    val currency: String,
    val retailer: String,
) : (MoEngageBuilder) -> Unit {
    override fun invoke(builder: MoEngageBuilder) {
        with(builder) {
            events.add(eventLog(block = EventTransactionLog(amount, currency, retailer)))
        }
    }
}
