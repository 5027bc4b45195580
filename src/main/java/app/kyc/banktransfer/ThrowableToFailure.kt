/*
 * Converts any throwable into a Left NetworkError for the KYC limits flow through
 * Timber.logErrorAndWrap, passing the throwable as both of its first two arguments and null as the
 * third.
 */
package app.kyc.banktransfer

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCLimits
import com.galnobex.transactions.domain.model.logErrorAndWrap
import errors.NetworkError
import logging.Timber

internal object ThrowableToFailure : (Throwable) -> Either<NetworkError, KYCLimits> {
    override fun invoke(throwable: Throwable): Either<NetworkError, KYCLimits> {
        return Either.Left(Timber.logErrorAndWrap(throwable, throwable, null))
    }
}
