package app.analytics2

import analytics.EventLog
import mixpanel.mixpanelLog
import moengage.moEngageEventLog

object MyPlanAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            // Mixpanel gets rules and items through mixpanelLog, while MoEngage gets only the date
            // field.
            events += mixpanelLog("My Plan Tapped", MyPlanMixpanelLog)
            events += moEngageEventLog("My Plan Tapped", MyPlanMoEngageEventLog)
        }
    }
}
