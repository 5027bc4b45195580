/*
 * Appends two "My Plan Tapped" entries to the given event log: one from the named builder and one
 * from the record builder.
 */
package app.analytics2

import analytics4.EventLog
import app.tracking.buildNamed as mixpanelLog
import app.form.field.createRecord as moEngageEventLog

object MyPlanAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            entries += mixpanelLog("My Plan Tapped", MyPlanMixpanelLog)
            entries += moEngageEventLog("My Plan Tapped", MyPlanMoEngageEventLog)
        }
    }
}
