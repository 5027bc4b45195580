/*
 * Reduces a KYC info response to its pepEnabled flag. A Left passes through unchanged, and the
 * flag may be null when the info lacks it.
 */
package app.kyc.ui

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.AccountErrorSource
import errors.ApiError

class PepEnabledMapper :
    (Either<ApiError<AccountErrorSource>, KYCInfo>) -> Either<ApiError<AccountErrorSource>, Boolean?> {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, KYCInfo>): Either<ApiError<AccountErrorSource>, Boolean?> {
        return when (result) {
            is Either.Left -> result
            is Either.Right -> Either.Right(result.value.pepEnabled)
        }
    }
}
