package app.credit.analytics

import analytics4.EventLog as AnalyticsLogBuilder
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog

/**
 * Adds the default Mixpanel and MoEngage logs.
 */
val AnalyticsDefaultLog: AnalyticsLogBuilder.() -> Unit = {
    entries.add(mixpanelLog(MixpanelDefaultLog))

    entries.add(moEngageLog(MoEngageDefaultLog))
}
