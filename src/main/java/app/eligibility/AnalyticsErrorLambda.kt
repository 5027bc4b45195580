/*
 * Builds the eligibility-error analytics log from two entries: first the mixpanelLog made from
 * MixpanelErrorScreenLambda, then the moEngageLog made from MoEngageErrorLambda.
 */
package app.eligibility

import analytics4.EventLog as AnalyticsLogBuilder
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

internal val analyticsError: AnalyticsLogBuilder.() -> Unit = {
    entries.add(mixpanelLog(MixpanelErrorScreenLambda))
    entries.add(moEngageLog(MoEngageErrorLambda))
}
