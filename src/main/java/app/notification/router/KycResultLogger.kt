/*
 * Appends two entries to an EventLog for one KYC status: first a log named "KYC Verification
 * Result" wrapping KycResultAnalytics, then the event built by createLastResultEvent.
 */
package app.notification.router

import analytics4.EventLog
import analytics4.LogFactory
import com.galnobex.kyc.data.network.contract.KYCStatus
import kyc.analytics.KycResultAnalytics
import kyc.analytics.createLastResultEvent

class KycResultLogger(private val kycStatus: KYCStatus) :
    Function1<EventLog, Unit> {

    override fun invoke(eventLog: EventLog) {
        with(eventLog) {
            entries.add(LogFactory.namedLog("KYC Verification Result", KycResultAnalytics(kycStatus)))
            entries.add(createLastResultEvent(kycStatus))
        }
    }
}
