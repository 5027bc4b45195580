/*
 * Turns a KYC info response into a screen state for VerificationViewModel. On success,
 * handleKycInfo does not run right away: a KycInfoAction holding the info is set as the state's
 * onDismiss callback. On failure, the default error dialog for the ApiError is shown.
 */
package app.kyc.ui

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import credit.state.ErrorDialogFactory
import credit.state.DaldaLixBuilder
import errors.AccountErrorSource
import errors.ApiError
import errors.ApiErrorContext

class KycInfoHandler(private val fragment: VerificationViewModel) :
    (Either<ApiError<AccountErrorSource>, KYCInfo>) -> Unit {
    override fun invoke(kycInfoResponseEither: Either<ApiError<AccountErrorSource>, KYCInfo>) {

        if (kycInfoResponseEither is Either.Right) {
            val kycInfo = kycInfoResponseEither.value
            val builder = DaldaLixBuilder()
            // handleKycInfo runs only when this callback fires, not when the state is set.
            builder.onDismiss = KycInfoAction(fragment, kycInfo)
            fragment.mutableStateEvent.setValue(builder.build())
        }
        if (kycInfoResponseEither is Either.Left) {
            ApiErrorContext<AccountErrorSource>()
            val error = kycInfoResponseEither.value
            fragment.mutableStateEvent.setValue(ErrorDialogFactory.dialogForErrorDefault(error, fragment.resourceManager))
        }
    }
}
