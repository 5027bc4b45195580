/*
 * Builds the eligibility-success analytics log from two entries: the mixpanelLog from
 * MixpanelDefaultEventLambda, then the moEngageLog from MoEngageDefaultEventLambda.
 * initCheckEligibility uses it on an eligible result.
 */
package app.eligibility

import analytics4.EventLog as AnalyticsLogBuilder
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

internal val analyticsSuccess: AnalyticsLogBuilder.() -> Unit = {
    entries.add(mixpanelLog(MixpanelDefaultEventLambda))
    entries.add(moEngageLog(MoEngageDefaultEventLambda))
}
