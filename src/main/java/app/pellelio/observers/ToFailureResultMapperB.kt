/*
 * Maps a throwable to a Left GenericError built by CoreUtils.wrapException from the throwable,
 * "it" and the throwable.
 */
package app.pellelio.observers

import android.melon.com.database.core.CoreUtils
import app.either2.Either
import result.GenericError

object ToFailureResultMapperB : (Throwable) -> Either.Left<GenericError> {
    override fun invoke(e: Throwable): Either.Left<GenericError> =
        Either.Left(CoreUtils.wrapException(e, "it", e))
}
