/*
 * Builds the "KYC Last Result" analytics event for a KYC status, adding one entry from
 * KycStatusMixpanelLog and one from KycStatusMoEngageLog.
 */
package kyc.analytics

import analytics3.AnalyticsEvent
import analytics4.LogFactory
import app.form.field.createFromState
import app.tracking.buildFromLogName
import com.galnobex.kyc.data.network.contract.KYCStatus

fun createLastResultEvent(kycStatus: KYCStatus): AnalyticsEvent {
    return LogFactory.namedLog(
        "KYC Last Result",
        {
            entries += buildFromLogName(KycStatusMixpanelLog(kycStatus))
            entries += createFromState(KycStatusMoEngageLog(kycStatus))
        }
    )
}
