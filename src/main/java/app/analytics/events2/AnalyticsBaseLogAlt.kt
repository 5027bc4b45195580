/*
 * Appends to state.entries the buildFromLogName result for MixpanelBaseLogAlt, then the
 * createFromState result for MoEngageBaseLogAlt.
 */
package app.analytics.events2

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

val AnalyticsBaseLogAlt = { state: EventLog ->
    state.entries +=
        state.buildFromLogName(MixpanelBaseLogAlt)
    state.entries +=
        state.createFromState(MoEngageBaseLogAlt)
}
