/*
 * Appends two entries with no attributes to the EventLog: the mixpanelLog one built from
 * MixpanelBlankEvent, then the moEngageLog one built from MoEngageBlankEvent.
 */
package analytics

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog

internal object AnalyticsBlankEvent : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        val mixpanelEvent = log.mixpanelLog(MixpanelBlankEvent)
        val logs = log.entries
        logs += mixpanelEvent
        logs += log.moEngageLog(MoEngageBlankEvent)
    }
}
