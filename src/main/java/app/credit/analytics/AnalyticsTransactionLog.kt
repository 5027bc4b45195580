/*
 * Applied to an analytics log builder, adds one Mixpanel entry and one MoEngage entry for a
 * money-back transaction, both built from the same amount, currency and retailer.
 */
package app.credit.analytics

import analytics4.EventLog as AnalyticsLogBuilder
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog

/**
 * Adds both the Mixpanel and the MoEngage log for a money-back transaction.
 */
class AnalyticsTransactionLog(
    val amount: String,
    val currency: String,
    val retailer: String,
) : (AnalyticsLogBuilder) -> Unit {
    /**
     * Both platform logs get the constructor strings unchanged, with no formatting or validation.
     */
    override fun invoke(builder: AnalyticsLogBuilder) {
        with(builder) {
            entries.add(mixpanelLog(MixpanelTransactionLog(amount, currency, retailer)))

            entries.add(moEngageLog(MoEngageTransactionLog(amount, currency, retailer)))
        }
    }
}
