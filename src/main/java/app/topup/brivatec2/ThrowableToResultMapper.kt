/*
 * Wraps any throwable as an Either.Left failure built by toFailure; the Nothing right type means
 * it never yields success.
 */
package app.topup.brivatec2

import app.either2.Either
import errors.GenericError2
import com.galnobex.transactions.domain.model.toFailure

object ThrowableToResultMapper : Function1<Throwable, Either<GenericError2, Nothing>> {
    override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> =
        Either.Left(toFailure(dp0.a_2.a, throwable, throwable, null))
}
