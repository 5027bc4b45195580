/*
 * Fills an EventLog for a KYC result. It appends one entry from KycResultMixpanelLog, then one
 * from KycResultMoEngageLog, and gives each the same status.
 */
package kyc.analytics

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName
import com.galnobex.kyc.data.network.contract.KYCStatus

class KycResultAnalytics(private val status: KYCStatus) :
    (EventLog) -> Unit {

    override fun invoke(log: EventLog) {
        log.entries += log.buildFromLogName(KycResultMixpanelLog(this@KycResultAnalytics.status))

        log.entries += log.createFromState(KycResultMoEngageLog(this@KycResultAnalytics.status))
    }
}
