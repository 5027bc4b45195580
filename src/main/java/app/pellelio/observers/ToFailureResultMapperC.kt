/*
 * Converts a throwable, here named error, into a Left holding CoreUtils.wrapException's
 * GenericError, with "it" as the label.
 */
package app.pellelio.observers

import android.melon.com.database.core.CoreUtils
import app.either2.Either
import result.GenericError

object ToFailureResultMapperC : (Throwable) -> Either.Left<GenericError> {
    override fun invoke(error: Throwable): Either.Left<GenericError> =
        Either.Left(CoreUtils.wrapException(error, "it", error))
}
