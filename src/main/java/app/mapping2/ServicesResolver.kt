/*
 * Converts a Right summary with toDradeBex and wraps the result in a new Right, and passes a Left
 * back unchanged.
 */
package app.mapping2

import app.billing2.AccountSummary
import app.either2.Either
import result.GenericError2

class ServicesResolver(private val resolver: DradeBexRepository) : (Either<GenericError2, AccountSummary>) -> Any {
    override fun invoke(either: Either<GenericError2, AccountSummary>) = when(either) {
        is Either.Left -> either
        is Either.Right -> Either.Right(resolver.toDradeBex(either.value))
    }
}
