/*
 * Wraps any throwable as a Left from PreferencesFlowMapper.logErrorAndWrap, passing the throwable
 * twice between dp0.a_2.a and null; a Right is never returned.
 */
package p2p.sendmoney

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError as Failure

/**
 * Maps a throwable to a failed result.
 */
object ThrowableToFailureMapperFive : (Throwable) -> Either<Failure.GenericError2, Any> {
    override fun invoke(throwable: Throwable): Either<Failure.GenericError2, Any> {
        val failure = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left(failure)
    }
}
