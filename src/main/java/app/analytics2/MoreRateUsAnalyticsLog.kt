package app.analytics2

import analytics.EventLog
import app.tracking.NoOpStateInitializer
import mixpanel.mixpanelEventLog
import mixpanel.mixpanelLog
import app.form.field.ClearBuilderNoOp
import moengage.moEngageEventLog

object MoreRateUsAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            // The tap events pass NoOpStateInitializer and ClearBuilderNoOp instead of a date
            // builder.
            events += mixpanelEventLog("more_rate_us_tap", NoOpStateInitializer)
            events += moEngageEventLog("more_rate_us_tap", ClearBuilderNoOp)
            events += mixpanelLog("Rate Us Tapped", RateUsMixpanelLog)
            // Unlike MoreAccountAnalyticsLog, this MoEngage entry uses moEngageEventLog with a
            // plain field builder.
            events += moEngageEventLog("Rate Us Tapped", RateUsMoEngageEventLog)
        }
    }
}
