/*
 * Logs the outcome of a KYC limit verification under status_kyc_limit_verification. It appends a
 * mixpanelLog entry and then a moEngageLog entry to the EventLog, both carrying the same text
 * value.
 */
package analytics

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import app.form.field.stringValue

internal class KycResultAnalyticsEvent(
    private val success: Boolean,
) : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        // Only two values can occur: true gives "success" and false gives "failed".
        val resultValue = if (success) "success" else "failed"
        val mixpanelEvent = log.mixpanelLog {
            items += eventLog { putEntry(newEntry("status_kyc_limit_verification", resultValue)) }
        }
        val logs = log.entries
        logs += mixpanelEvent
        logs += log.moEngageLog {
            events += eventLog { putEntry(stringValue("status_kyc_limit_verification", resultValue)) }
        }
    }
}
