package app.signup

import errors.NetworkError.GenericError2
import app.either2.Either

/** Maps a failed configuration load to the error side of the result. */
internal object ErrorResultMapper : (Throwable) -> Either<GenericError2, Nothing> {

    /**
     * Wraps any throwable as Left, so onErrorReturn ends the stream with a value instead of an
     * error.
     */
    override fun invoke(e: Throwable): Either<GenericError2, Nothing> =
        Either.Left(GenericError2(e, e.message))

}
