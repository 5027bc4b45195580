package app.credit.analytics

import mixpanellog.MixpanelBuilder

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
            // These keys match EventTransactionLog, so both services report the transaction under
            // the same property names.
            add(property("get_money_back_check_conditions_transaction_amount", amount))
            add(property("get_money_back_check_conditions_transaction_currency", currency))
            add(property("get_money_back_check_conditions_transaction_retailer", retailer))
        }
    }
}
