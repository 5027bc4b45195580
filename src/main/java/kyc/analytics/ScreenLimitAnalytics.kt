/*
 * Fills an EventLog for a verification start. It appends entries from ScreenLimitMixpanelLog, then
 * from ScreenLimitMoEngageLog, and gives both the same nullable screen.
 */
package kyc.analytics

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

class ScreenLimitAnalytics(private val screen: String?) :
    (EventLog) -> Unit {

    override fun invoke(log: EventLog) {
        log.entries += log.buildFromLogName(ScreenLimitMixpanelLog(screen))

        log.entries += log.createFromState(ScreenLimitMoEngageLog(screen))
    }
}
