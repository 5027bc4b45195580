/*
 * Writes the state's creation time as the verification-result date, then the KYC status as the
 * verification result.
 */
package kyc.analytics

import app.tracking.TrackedState
import com.galnobex.kyc.data.network.contract.KYCStatus

class KycResultEventLog(private val status: KYCStatus) :
    (TrackedState) -> Unit {

    override fun invoke(state: TrackedState) {
        state.putEntry(
            state.newEntry(
                entryName = "date_kyc_verification_result",
                value = state.createdAt,
            )
        )

        // The enum itself is stored here, while KycResultMoEngageEventLog stores status.name
        // instead.
        state.putEntry(
            state.newEntry(
                entryName = "kyc_verification_result",
                value = this.status,
            )
        )
    }
}
