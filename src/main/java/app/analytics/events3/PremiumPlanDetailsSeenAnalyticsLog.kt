/*
 * Adds one EventLog entry built by buildFromLogName from PremiumPlanDetailsSeenMixpanelLog.
 */
package app.analytics.events3

import analytics4.EventLog
import app.tracking.buildFromLogName

object PremiumPlanDetailsSeenAnalyticsLog : (EventLog) -> Unit {
    override fun invoke(t: EventLog) {
        t.entries.add(t.buildFromLogName(PremiumPlanDetailsSeenMixpanelLog))
    }
}
