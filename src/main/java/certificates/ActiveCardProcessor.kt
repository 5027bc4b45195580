package certificates

import app.either2.Either

/**
 * Passes any input through unchanged, null included, as Either.Right.
 */
object ActiveCardProcessor : (Any?) -> Either<*, Any?> {
    override operator fun invoke(card: Any?): Either<*, Any?> {
        return Either.Right(card)
    }
}
