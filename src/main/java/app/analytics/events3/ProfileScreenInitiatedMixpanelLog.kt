/*
 * Adds an event log running ProfileScreenInitiatedEvent with the held KYC status and plan, plus
 * one count annotation named "Profile Screen Initiated Count" and no time annotations.
 */
package app.analytics.events3

import app.tracking.StateTracker
import app.tracking.countOf
import com.galnobex.kyc.data.network.contract.KYCStatus

class ProfileScreenInitiatedMixpanelLog(
    private val kycStatus: KYCStatus, private val subscriptionPlan: String
) : (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        with(tracker) {
            items.add(eventLog(block = ProfileScreenInitiatedEvent(kycStatus, subscriptionPlan)))
            annotations.add(countOf("Profile Screen Initiated Count"))
        }
    }
}
