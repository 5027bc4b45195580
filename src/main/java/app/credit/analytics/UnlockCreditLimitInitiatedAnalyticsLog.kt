/*
 * Combines both trackers for the unlock-limit initiated event. Given a source, it adds a Mixpanel
 * entry from UnlockCreditLimitInitiatedMixpanelLog, then a MoEngage entry from
 * UnlockCreditLimitInitiatedMoEngageLog, and both receive the same source.
 */
package app.credit.analytics

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

internal class UnlockCreditLimitInitiatedAnalyticsLog(
    private val source: String
) : (EventLog) -> Unit {

    override fun invoke(log: EventLog) {
        val mixpanel = log.mixpanelLog(UnlockCreditLimitInitiatedMixpanelLog(source))

        log.entries.add(mixpanel)
        log.entries.add(log.moEngageLog(UnlockCreditLimitInitiatedMoEngageLog(source)))
    }
}
