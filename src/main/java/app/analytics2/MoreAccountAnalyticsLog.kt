package app.analytics2

import analytics.EventLog
import app.tracking.NoOpStateInitializer
import mixpanel.mixpanelEventLog
import mixpanel.mixpanelLog
import app.form.field.ClearBuilderNoOp
import moengage.moEngageEventLog
import moengage.moEngageLog

object MoreAccountAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            // The tap events pass NoOpStateInitializer and ClearBuilderNoOp instead of a date
            // builder.
            events += mixpanelEventLog("more_account_tap", NoOpStateInitializer)
            events += moEngageEventLog("more_account_tap", ClearBuilderNoOp)
            // Personal Details goes through mixpanelLog and moEngageLog, which take rule-based
            // builders.
            events += mixpanelLog("Personal Details Tapped", PersonalDetailsMixpanelLog)
            events += moEngageLog("Personal Details Tapped", PersonalDetailsMoEngageLog)
        }
    }
}
