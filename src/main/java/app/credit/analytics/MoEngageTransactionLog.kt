package app.credit.analytics

import moengagelog.MoEngageBuilder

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
            // Adds exactly one event, with attributes filled by EventTransactionLog.
            events.add(eventLog(builder = EventTransactionLog(amount, currency, retailer)))
        }
    }
}
