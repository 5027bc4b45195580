/*
 * Holds a KYC status and a subscription plan, and when invoked adds one EventLog entry built from
 * ProfileScreenInitiatedMixpanelLog with both values passed along unchanged.
 */
package app.analytics.events3

import analytics4.EventLog
import app.tracking.buildFromLogName
import com.galnobex.kyc.data.network.contract.KYCStatus

class ProfileScreenInitiatedAnalyticsLog(
    private val kycStatus: KYCStatus, private val subscriptionPlan: String
) : (EventLog) -> Unit {
    override fun invoke(t: EventLog) {
        t.entries.add(
            t.buildFromLogName(ProfileScreenInitiatedMixpanelLog(kycStatus, subscriptionPlan)
            )
        )
    }
}
