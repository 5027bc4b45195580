/*
 * Appends to an event log's entries the output of two aliased builders, one fed the contactless
 * Mixpanel annotator and the other the MoEngage annotator.
 */
package app.ui.qrpayment

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

internal val ContactlessAnalyticsLog: (EventLog) -> Unit = { log ->
    log.entries += log.mixpanelLog(ContactlessMixpanelLog)
    log.entries += log.moEngageLog(ContactlessMoEngageLog)
}
