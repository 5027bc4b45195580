package functions

import app.either2.Either
import result.GenericError

/** Turns an error the stream threw into a failed result, so it reaches the caller as a Left. */
class ResultFunctions(id: Int) : (Throwable) -> Either<GenericError, Nothing> {
    override fun invoke(error: Throwable): Either<GenericError, Nothing> = Either.Left(GenericError(error))
}
