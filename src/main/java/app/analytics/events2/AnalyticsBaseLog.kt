/*
 * Appends to state.entries the buildFromLogName result for MixpanelBaseLog, then the
 * createFromState result for MoEngageBaseLog.
 */
package app.analytics.events2

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

val AnalyticsBaseLog = { state: EventLog ->
    state.entries +=
        state.buildFromLogName(MixpanelBaseLog)
    state.entries +=
        state.createFromState(MoEngageBaseLog)
}
