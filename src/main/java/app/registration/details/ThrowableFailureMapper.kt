package app.registration.details

import app.either2.Either
import result.GenericError2
import result.wrapException

/** Turns a thrown failure of a stream into its Left, so the stream ends with a result. */
object ThrowableFailureMapper : (Throwable) -> Either.Left<GenericError2> {
    override fun invoke(error: Throwable): Either.Left<GenericError2> = Either.Left(error.wrapException())
}
