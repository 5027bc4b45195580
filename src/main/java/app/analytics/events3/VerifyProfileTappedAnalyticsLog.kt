/*
 * Adds two EventLog entries: one built from VerifyProfileTappedMixpanelLog, and one named "Verify
 * Your Profile Tapped" carrying only the common annotations.
 */
package app.analytics.events3

import analytics4.EventLog
import app.tracking.buildFromLogName
import app.tracking.buildNamed

object VerifyProfileTappedAnalyticsLog : (EventLog) -> Unit {
    override fun invoke(t: EventLog) {
        t.entries.add(t.buildFromLogName(VerifyProfileTappedMixpanelLog))
        t.entries.add(t.buildNamed("Verify Your Profile Tapped", VerifyProfileCommonMixpanelLog))
    }
}
