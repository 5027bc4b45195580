package app.eligibility

import analytics4.AnalyticsLogBuilder
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

/**
 * Success is logged to both Mixpanel and MoEngage with a default event each.
 */
internal val analyticsSuccess: AnalyticsLogBuilder.() -> Unit = {
    loggers.add(mixpanelLog(MixpanelDefaultEventLambda))
    loggers.add(moEngageLog(MoEngageDefaultEventLambda))
}
