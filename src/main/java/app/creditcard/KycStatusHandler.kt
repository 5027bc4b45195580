/*
 * Stores the KYC status from a Right result on the presenter. A Left result is reported to the
 * view as a generic error.
 */
package app.creditcard

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.mpsdk.api.io.MPSDKError
import errors.ApiError
import errors.ConsumableResult

internal class KycStatusHandler(private val screen: TopUpPresenter) : (Either<*, *>) -> Unit {
    override fun invoke(it: Either<*, *>) {
        if (it is Either.Right<*>) screen.kycStatus = (it.value as KYCInfo).status
        if (it is Either.Left<*>) {
            ConsumableResult<ApiError<*>>()
            // This cast throws ClassCastException for a Left value that is not an ApiError, before
            // the view is told.
            it.value as ApiError<*>
            screen.currentView()?.handleError(MPSDKError.GENERIC_ERROR)
        }
    }
}
