/*
 * Holds a KYC status and a subscription plan, and when invoked adds one EventLog entry built from
 * a ProfileDetailsInitiatedMixpanelLog carrying those same two values.
 */
package app.analytics.events3

import analytics4.EventLog
import app.tracking.buildFromLogName
import com.galnobex.kyc.data.network.contract.KYCStatus

class ProfileDetailsInitiatedAnalyticsLog(
    private val kycStatus: KYCStatus, private val subscriptionPlan: String
) : (EventLog) -> Unit {
    override fun invoke(t: EventLog) {
        t.entries.add(
            t.buildFromLogName(ProfileDetailsInitiatedMixpanelLog(kycStatus, subscriptionPlan)
            )
        )
    }
}
