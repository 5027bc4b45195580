/*
 * When applied to an EventLog, appends two entries to its entries list in this order: the result
 * of buildFromLogName with MixpanelLogAction as the block, then the result of createFromState with
 * MoEngageLogAction as the initializer.
 */
package analytics.logging

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

internal object AnalyticsLogAction : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        with(log) {
            val mixpanelEntry = buildFromLogName(block = MixpanelLogAction)
            entries.add(mixpanelEntry)
            entries.add(createFromState(initializer = MoEngageLogAction))
        }
    }
}
