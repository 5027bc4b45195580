package app.credit.analytics

import analytics.AnalyticsLogBuilder
import mixpanellog.mixpanelLog
import moengagelog.moEngageLog

/**
 * Adds both the Mixpanel and the MoEngage log for a money-back transaction.
 */
class AnalyticsTransactionLog(
    val amount: String,
    val currency: String,
    val retailer: String,
) : (AnalyticsLogBuilder) -> Unit {
    override fun invoke(builder: AnalyticsLogBuilder) {
        with(builder) {
            // The Mixpanel log is added first and MoEngage second. Both get the same amount,
            // currency and retailer.
            logs.add(mixpanelLog(MixpanelTransactionLog(amount, currency, retailer)))

            logs.add(moEngageLog(MoEngageTransactionLog(amount, currency, retailer)))
        }
    }
}
