/*
 * Copies the KYC status from a successful KYC result onto the profile view model and ignores
 * failed results.
 */
package app.profile.bind

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo

class KycStatusUpdater(private val profileViewModel: ProfileViewModel) : (Either<*, *>) -> Unit {

    override fun invoke(input: Either<*, *>) {
        (input as? Either.Right)?.apply {
            // The cast throws if a Right carries anything other than KYCInfo.
            val kycInfo = value as KYCInfo
            val status = kycInfo.status

            // canEdit reads this value to refuse edits for verified profiles.
            profileViewModel.kycStatus = status
        }
    }
}
