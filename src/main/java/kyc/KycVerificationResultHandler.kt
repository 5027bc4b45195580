/*
 * Maps a nested KYC lookup result onto events of the verification checker. An outer Left fires
 * errorEvent. An inner Left fires refreshEvent. An inner Right is split by status: the four
 * unverified statuses fire cancelEvent, VERIFIED hands onVerified to failureEvent.m, and any other
 * status fires nothing.
 */
package kyc

import app.either2.Either
import app.livedata.setUnitValue
import com.galnobex.kyc.KYCVerificationChecker
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import errors.ApiError
import errors.ConsumableResult

internal class KycVerificationResultHandler(
    private val verificationChecker: KYCVerificationChecker,
    private val onVerified: () -> Unit,
) : (Either<ApiError<*>, Either<ApiError<*>, KYCInfo>>) -> Unit {

    override fun invoke(event: Either<ApiError<*>, Either<ApiError<*>, KYCInfo>>) {
        // An outer Left leaves kycInfo null, so the let block is skipped and only the Left check
        // below acts. The two branches therefore never both fire for one event.
        val kycInfo = if (event is Either.Right) event.right else null
        kycInfo?.let {
            if (kycInfo is Either.Left) {
                verificationChecker.refreshEvent.setUnitValue()
            } else if (kycInfo is Either.Right) {
                when (kycInfo.right.status) {
                    KYCStatus.NOT_VERIFIED,
                    KYCStatus.VERIFICATION_REQUESTED,
                    KYCStatus.VERIFICATION_FAILED,
                    KYCStatus.VERIFICATION_EXPIRED,
                    -> {
                        verificationChecker.cancelEvent.setUnitValue()
                    }
                    KYCStatus.VERIFIED -> verificationChecker.failureEvent.m(onVerified)
                    else -> {}
                }
            }
        }
        if (event is Either.Left) {
            ConsumableResult<Any?>()
            verificationChecker.errorEvent.setUnitValue()
        }
    }
}
