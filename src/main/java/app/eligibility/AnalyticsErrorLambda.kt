package app.eligibility

import analytics4.AnalyticsLogBuilder
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

/**
 * Error screen logging goes to both Mixpanel and MoEngage.
 */
internal val analyticsError: AnalyticsLogBuilder.() -> Unit = {
    loggers.add(mixpanelLog(MixpanelErrorScreenLambda))
    loggers.add(moEngageLog(MoEngageErrorLambda))
}
