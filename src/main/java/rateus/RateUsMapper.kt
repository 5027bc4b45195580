package rateus

import app.either2.Either

/** Eligible once at least three transactions exist; a Left passes through unchanged. */
class RateUsMapper : (Either<*, List<*>>) -> Either<*, Boolean> {
    override fun invoke(either: Either<*, List<*>>): Either<*, Boolean> =
        when (either) {
            is Either.Left -> either
            is Either.Right -> Either.Right(either.value.size >= 3)
        }
}
