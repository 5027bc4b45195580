/*
 * Adds two entries to the given event log under the same "Additional Consents Tapped" name, one
 * from each tracker builder, each filled by its own block.
 */
package app.analytics2

import analytics4.EventLog
import app.tracking.buildProperty as mixpanelEventLog
import app.form.field.createRecord as moEngageEventLog

object AdditionalConsentsAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            entries += mixpanelEventLog("Additional Consents Tapped", AdditionalConsentsMixpanelEvent)
            entries += moEngageEventLog("Additional Consents Tapped", AdditionalConsentsMoEngageEvent)
        }
    }
}
