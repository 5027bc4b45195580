/*
 * The user-clicked counterpart of AnalyticsLogAction: it appends to the log's entries the
 * buildFromLogName result with MixpanelUserClickedLogAction first, then the createFromState result
 * with MoEngageUserClickedLogAction.
 */
package analytics.logging

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

internal object AnalyticsUserClickedLogAction : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        with(log) {
            val mixpanelEntry = buildFromLogName(block = MixpanelUserClickedLogAction)
            entries.add(mixpanelEntry)
            entries.add(createFromState(initializer = MoEngageUserClickedLogAction))
        }
    }
}
