/*
 * Writes the KYC status label and the subscription plan into the tracked state as two
 * profile_screen_initiated entries, then appends the Initiated status.
 */
package app.analytics.events3

import analytics4.Status2
import app.tracking.TrackedState
import app.tracking.appendState
import com.galnobex.kyc.data.network.contract.KYCStatus
import kyc.analytics.toLabel

class ProfileScreenInitiatedEvent(
    private val kycStatus: KYCStatus,
    private val subscriptionPlan: String
) : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.putEntry(
            state.newEntry(
                entryName = "profile_screen_initiated_kyc_status",
                value = kycStatus.toLabel()
            )
        )
        state.putEntry(
            state.newEntry(
                entryName = "profile_screen_initiated_subscription_plan",
                value = subscriptionPlan
            )
        )
        // The status is appended after the two entries here, whereas EarnScreenInitiatedEvent
        // appends it before its entry.
        state.appendState(Status2.Initiated)
    }
}
