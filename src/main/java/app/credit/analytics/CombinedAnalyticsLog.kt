/*
 * Adds two entries to an EventLog, in order: one built from MIXPANEL_DEFAULT_LOG, then one built
 * from MOENGAGE_DEFAULT_LOG.
 */
package app.credit.analytics

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

internal val COMBINED_ANALYTICS_LOG: (EventLog) -> Unit = {
    val mixpanel = it.mixpanelLog(MIXPANEL_DEFAULT_LOG)

    it.entries.add(mixpanel)
    it.entries.add(it.moEngageLog(MOENGAGE_DEFAULT_LOG))
}
