/*
 * Adds migration-state analytics to an EventLog by passing one destination to
 * GooglePayStateMixpanelLog via buildFromLogName and to GooglePayStateMoEngageLog via
 * createFromState.
 */
package app.analytics.events2

import analytics4.EventLog
import app.form.field.createFromState
import app.gpay.migration.MigrationDestination
import app.tracking.buildFromLogName

class GooglePayStateAnalyticsLog(
    val state: MigrationDestination
) : (EventLog) -> Unit {
    override fun invoke(data: EventLog) {
        data.entries += data.buildFromLogName(GooglePayStateMixpanelLog(state))
        data.entries += data.createFromState(GooglePayStateMoEngageLog(state))
    }
}
