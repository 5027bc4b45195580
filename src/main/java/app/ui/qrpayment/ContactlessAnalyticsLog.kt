package app.ui.qrpayment

import analytics4.EventLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

/**
 * Adds both sub-logs to the same event log, counts and timestamps first.
 */
internal val ContactlessAnalyticsLog: (EventLog) -> Unit = { log ->
    log += log.mixpanelLog(ContactlessMixpanelLog)
    log += log.moEngageLog(ContactlessMoEngageLog)
}
