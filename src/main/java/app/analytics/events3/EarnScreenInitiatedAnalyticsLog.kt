/*
 * Adds two EventLog entries: one built from EarnScreenInitiatedMixpanelLog, and one named "Earn
 * Screen Initiated" that carries only the common count and time annotations.
 */
package app.analytics.events3

import analytics4.EventLog
import app.tracking.buildFromLogName
import app.tracking.buildNamed

object EarnScreenInitiatedAnalyticsLog : (EventLog) -> Unit {
    override fun invoke(t: EventLog) {
        t.entries.add(t.buildFromLogName(EarnScreenInitiatedMixpanelLog))
        t.entries.add(
            t.buildNamed("Earn Screen Initiated",
                CommonMixpanelEventsLog
            )
        )
    }
}
