/*
 * Maps a Right AccountSummary through DradeBexRepository.toDradeBex into a new Right, and returns
 * a Left as the same unchanged instance.
 */
package app.mapping2

import app.billing2.AccountSummary
import app.either2.Either
import result.GenericError2

class ServicesLoader(private val services: DradeBexRepository) : (Either<GenericError2, AccountSummary>) -> Any {
    override fun invoke(input: Either<GenericError2, AccountSummary>) = when (input) {
        is Either.Left -> input
        is Either.Right -> Either.Right(
            services.toDradeBex(input.value)
        )
    }
}
