package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import com.galnobex.kyc.data.network.contract.KYCStatus

class ProfileDetailsInitiatedMixpanelLog(
    private val kycStatus: KYCStatus, private val subscriptionPlan: String
) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            events.add(event(builder = ProfileDetailsInitiatedEvent(kycStatus, subscriptionPlan)))
            // Only a count is kept, with an explicit name. No first-time or last-time annotations
            // are added.
            annotations.add(countOf(tracker, annotationName = "Profile Details Screen Initiated Count"))
        }
    }
}
