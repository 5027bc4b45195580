/*
 * Calls eventLog on the StateTracker with GooglePayStateEventLog as the block, then adds the
 * returned request to the tracker's items.
 */
package app.analytics.events2

import app.gpay.migration.MigrationDestination
import app.tracking.StateTracker

class GooglePayStateMixpanelLog(
    val state: MigrationDestination
) : (StateTracker) -> Unit {
    override fun invoke(data: StateTracker) {
        val request = data.eventLog(block = GooglePayStateEventLog(
                state
            ))
        data.items.add(request)
    }
}
