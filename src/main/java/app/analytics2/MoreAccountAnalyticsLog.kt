/*
 * Appends four entries to the given event log. The first two are a bare "more_account_tap" event
 * for each tracker, with no-op setup. The last two are a "Personal Details Tapped" event for each
 * tracker, built through the named builders and filled by the personal-details blocks.
 */
package app.analytics2

import analytics4.EventLog
import app.tracking.NoOpStateInitializer
import app.tracking.buildProperty as mixpanelEventLog
import app.tracking.buildNamed as mixpanelLog
import app.form.field.ClearBuilderNoOp
import app.form.field.createRecord as moEngageEventLog
import app.form.field.createNamed as moEngageLog

object MoreAccountAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            entries += mixpanelEventLog("more_account_tap", NoOpStateInitializer)
            entries += moEngageEventLog("more_account_tap", ClearBuilderNoOp)
            entries += mixpanelLog("Personal Details Tapped", PersonalDetailsMixpanelLog)
            entries += moEngageLog("Personal Details Tapped", PersonalDetailsMoEngageLog)
        }
    }
}
