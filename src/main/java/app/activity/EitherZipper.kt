/*
 * Hands both results and a new PagePairFactory to zipWith, which builds the combined Either.
 */
package app.activity

import app.either2.Either
import app.either2.zipWith
import domain.profile.UserProfile

class EitherZipper :
    (Either<Any?, UserProfile>, Either<Any?, List<*>>) -> Either<*, *> {
    override operator fun invoke(
        either1: Either<Any?, UserProfile>,
        either2: Either<Any?, List<*>>
    ): Either<*, *> =
        either1.zipWith(either2, PagePairFactory())
}
