/*
 * Appends four entries to the given event log. First comes "more_rate_us_tap" for both trackers,
 * with no-op setup. Then comes "Rate Us Tapped": one tracker builds it with the named builder, the
 * other with the record builder.
 */
package app.analytics2

import analytics4.EventLog
import app.tracking.NoOpStateInitializer
import app.tracking.buildProperty as mixpanelEventLog
import app.tracking.buildNamed as mixpanelLog
import app.form.field.ClearBuilderNoOp
import app.form.field.createRecord as moEngageEventLog

object MoreRateUsAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            entries += mixpanelEventLog("more_rate_us_tap", NoOpStateInitializer)
            entries += moEngageEventLog("more_rate_us_tap", ClearBuilderNoOp)
            entries += mixpanelLog("Rate Us Tapped", RateUsMixpanelLog)
            entries += moEngageEventLog("Rate Us Tapped", RateUsMoEngageEventLog)
        }
    }
}
