/*
 * Adds tap-source analytics to an EventLog, giving one source to PayButtonSourceMixpanelLog via
 * buildFromLogName and PayButtonSourceMoEngageLog via createFromState.
 */
package app.analytics.events2

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

class PayButtonSourceAnalyticsLog(
    val source: PayButtonSource
) : (EventLog) -> Unit {
    override fun invoke(data: EventLog) {
        data.entries += data.buildFromLogName(PayButtonSourceMixpanelLog(source))
        data.entries += data.createFromState(PayButtonSourceMoEngageLog((source)))
    }
}
