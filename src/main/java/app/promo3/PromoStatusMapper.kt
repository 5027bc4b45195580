/*
 * Reduces a profile result to the user's name. Left passes through unchanged. Right becomes Right
 * of the name, or Right(null) when the profile is null.
 */
package app.promo3

import app.either2.Either
import domain.profile.UserProfile

internal class PromoStatusMapper : Function1<Either<*, *>, Either<*, *>> {
    public override operator fun invoke(it: Either<*, *>): Either<*, *> {
        return when (it) {
            is Either.Left<*> -> it
            is Either.Right<*> -> Either.Right((it.value as UserProfile?)?.name)
        }
    }
}
