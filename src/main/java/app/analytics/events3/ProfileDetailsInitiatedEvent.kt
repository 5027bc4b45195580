/*
 * Writes two entries into the tracked state: the KYC status, turned into a label by toLabel, and
 * the subscription plan string as given. Both come from private constructor values, so one
 * instance always reports the same pair.
 */
package app.analytics.events3

import app.tracking.TrackedState
import com.galnobex.kyc.data.network.contract.KYCStatus
import kyc.analytics.toLabel

class ProfileDetailsInitiatedEvent(
    private val kycStatus: KYCStatus,
    private val subscriptionPlan: String
) : (TrackedState) -> Unit {
    override fun invoke(state: TrackedState) {
        state.putEntry(
            state.newEntry(
                entryName = "profile_details_screen_initiated_kyc_status",
                value = kycStatus.toLabel()
            )
        )
        state.putEntry(
            state.newEntry(
                entryName = "profile_details_screen_initiated_subscription_plan",
                value = subscriptionPlan
            )
        )
    }
}
