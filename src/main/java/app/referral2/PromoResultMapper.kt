/*
 * Passes Left through unchanged and maps a Right profile to a Right holding its name.
 */
package app.referral2

import app.either2.Either
import domain.profile.UserProfile

class PromoResultMapper : (Either<Any?, Any?>) -> Either<Any?, Any?> {

    override fun invoke(input: Either<Any?, Any?>): Either<Any?, Any?> {
        return when (input) {
            is Either.Left -> input
            is Either.Right -> {
                // A null profile yields Right(null), not Left.
                val profile = input.value as UserProfile?
                Either.Right(profile?.name)
            }
        }
    }
}
