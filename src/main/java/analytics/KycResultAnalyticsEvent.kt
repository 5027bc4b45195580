package analytics

import analytics4.EventLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

internal class KycResultAnalyticsEvent(
    private val success: Boolean,
) : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        // Any false result, not only an error, is reported as "failed". Both platforms get the
        // same value.
        val resultValue = if (success) "success" else "failed"
        val mixpanelEvent = log.mixpanelLog {
            items += eventLog { add(property("status_kyc_limit_verification", resultValue)) }
        }
        val logs = log.items
        logs += mixpanelEvent
        logs += log.moEngageLog {
            names += eventLog { add(attribute("status_kyc_limit_verification", resultValue)) }
        }
    }
}
