/*
 * Works like AnalyticsBlankEvent but uses the Alt blank builders, appending an attribute-free
 * mixpanelLog entry and then a moEngageLog entry to the EventLog.
 */
package analytics

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog

internal object KycVideoBlankAnalytics : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        val mixpanelEvent = log.mixpanelLog(MixpanelBlankEventAlt)
        val logs = log.entries
        logs += mixpanelEvent
        logs += log.moEngageLog(MoEngageBlankEventAlt)
    }
}
