/*
 * Turns any throwable into an Either.Left via PreferencesFlowMapper.logErrorAndWrap and never
 * produces a Right.
 */
package app.p2p

import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either
import errors.ApiError

object ThrowableToFailureMapper : (Throwable) -> Either<ApiError<*>, Any> {
    override fun invoke(throwable: Throwable): Either<ApiError<*>, Any> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null))
    }
}
