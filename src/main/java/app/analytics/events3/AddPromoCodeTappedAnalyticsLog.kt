/*
 * Adds one entry to the EventLog, built by buildFromLogName with AddPromoCodeTappedMixpanelLog as
 * its setup.
 */
package app.analytics.events3

import analytics4.EventLog
import app.tracking.buildFromLogName

object AddPromoCodeTappedAnalyticsLog : (EventLog) -> Unit {
    override fun invoke(t: EventLog) {
        t.entries.add(t.buildFromLogName(AddPromoCodeTappedMixpanelLog))
    }
}
