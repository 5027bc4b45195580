package app.credit.analytics

import analytics.AnalyticsLogBuilder
import mixpanellog.mixpanelLog
import moengagelog.moEngageLog

/**
 * Adds the default Mixpanel and MoEngage logs.
 */
val AnalyticsDefaultLog: AnalyticsLogBuilder.() -> Unit = {
    logs.add(mixpanelLog(MixpanelDefaultLog))

    logs.add(moEngageLog(MoEngageDefaultLog))
}
