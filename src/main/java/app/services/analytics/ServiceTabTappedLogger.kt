/*
 * Adds one entry to an EventLog, created by the imported createEntry with MixpanelLogDefaultEvent
 * applied to the entry.
 */
package app.services.analytics

import analytics4.EventLog
import app.tracking.buildFromLogName as createEntry

object ServiceTabTappedLogger: (EventLog) -> Unit {
    override operator fun invoke(builder: EventLog) {
        builder.entries.add(builder.createEntry(MixpanelLogDefaultEvent))
    }
}
