/*
 * Adds the amount, currency and retailer to a MoEngage event as three string values;
 * MoEngageTransactionLog supplies it as the event block.
 */
package app.credit.analytics

import app.form.field.FieldBuilder as EventBuilder
import app.form.field.stringValue

/**
 * Event-builder that adds transaction details (amount, currency, retailer).
 */
class EventTransactionLog(
    val amount: String,
    val currency: String,
    val retailer: String,
) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        with(builder) {
            // These keys are the same as in MixpanelTransactionProperties, so both platforms get
            // identical property names.
            putEntry(stringValue("get_money_back_check_conditions_transaction_amount", amount))
            putEntry(stringValue("get_money_back_check_conditions_transaction_currency", currency))
            putEntry(stringValue("get_money_back_check_conditions_transaction_retailer", retailer))
        }
    }
}
