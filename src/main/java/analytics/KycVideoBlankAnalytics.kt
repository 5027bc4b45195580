package analytics

import analytics4.EventLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

internal object KycVideoBlankAnalytics : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        val mixpanelEvent = log.mixpanelLog(MixpanelBlankEventAlt)
        val logs = log.items
        // Same order as AnalyticsBlankEvent, but built from the Alt senders.
        logs += mixpanelEvent
        logs += log.moEngageLog(MoEngageBlankEventAlt)
    }
}
