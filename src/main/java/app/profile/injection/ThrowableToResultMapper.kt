/*
 * Turns any Throwable into a Left holding the GenericError2 that CoreUtils.wrapException builds
 * from it.
 */
package app.profile.injection

import app.either2.Either
import result.GenericError2

object ThrowableToResultMapper : (Throwable) -> Either<GenericError2, *> {

    override fun invoke(
        it: Throwable,
    ): Either<GenericError2, *> {
        return Either.Left(
            android.melon.com.database.core.CoreUtils.wrapException(
                it,
                "it",
                it
            )
        )
    }
}
