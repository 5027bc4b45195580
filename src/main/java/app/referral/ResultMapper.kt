/*
 * Narrows a profile result to its name. A Left passes through untouched, a Right holding a profile
 * becomes a Right of its name, and a Right holding null becomes Right(null).
 */
package app.referral

import app.either2.Either
import domain.profile.UserProfile
import kotlin.NoWhenBranchMatchedException

class ResultMapper : Function1<Either<*, *>, Either<*, *>> {
    override fun invoke(either: Either<*, *>): Either<*, *> {
        if (either is Either.Left) {
            return either
        } else if (either is Either.Right) {
            val profile: UserProfile? = either.value as UserProfile?
            val str: Either<*, *> = Either.Right(
                if (profile == null) null else profile.name
            )
            return str
        } else {
            // Reached only for an Either that is neither Left nor Right.
            throw NoWhenBranchMatchedException()
        }
    }
}
