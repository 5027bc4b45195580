package app.pas.callbacks

import app.either2.Either

class ByteArrayToStringMapper : (Either<*, *>) -> Either<*, *> {
    /**
     * A Left passes through untouched; only a Right's ByteArray is converted.
     */
    override fun invoke(i: Either<*, *>): Either<*, *> {
        return when (i) {
            is Either.Left -> i
            is Either.Right -> Either.Right(b3.a_2.K(i.value as ByteArray))
        }
    }
}
