/*
 * Writes the three transaction strings as Mixpanel entries on the builder; MixpanelTransactionLog
 * passes it as the event block.
 */
package app.credit.analytics

import app.tracking.TrackedState as MixpanelBuilder

/**
 * Adds the transaction details (amount, currency, retailer) as Mixpanel properties.
 */
class MixpanelTransactionProperties(
    val amount: String,
    val currency: String,
    val retailer: String,
) : (MixpanelBuilder) -> Unit {
    override fun invoke(builder: MixpanelBuilder) {
        with(builder) {
            // The values are passed as given, so an empty string is stored as an empty property.
            putEntry(newEntry("get_money_back_check_conditions_transaction_amount", amount))
            putEntry(newEntry("get_money_back_check_conditions_transaction_currency", currency))
            putEntry(newEntry("get_money_back_check_conditions_transaction_retailer", retailer))
        }
    }
}
