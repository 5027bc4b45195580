/*
 * Appends to state.entries the buildFromLogName result for MixpanelBaseLogAltTwo, then the
 * createFromState result for MoEngageBaseLogAltTwo.
 */
package app.analytics.events2

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

val AnalyticsBaseLogAltTwo = { state: EventLog ->
    state.entries +=
        state.buildFromLogName(MixpanelBaseLogAltTwo)
    state.entries +=
        state.createFromState(MoEngageBaseLogAltTwo)
}
