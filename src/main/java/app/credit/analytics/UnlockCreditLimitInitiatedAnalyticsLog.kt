package app.credit.analytics

import analytics4.EventLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

/**
 * Sends the initiated event to both Mixpanel and MoEngage, passing the same source to each.
 */
internal class UnlockCreditLimitInitiatedAnalyticsLog(
    private val source: String
) : (EventLog) -> Unit {

    override fun invoke(log: EventLog) {
        val mixpanel = log.mixpanelLog(UnlockCreditLimitInitiatedMixpanelLog(source))

        log.loggers.add(mixpanel)
        log.loggers.add(log.moEngageLog(UnlockCreditLimitInitiatedMoEngageLog(source)))
    }
}
