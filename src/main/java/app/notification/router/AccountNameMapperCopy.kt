/*
 * Turns a profile result into a phone number result. A present profile becomes Right of its
 * phoneNumber, a missing profile becomes Right(null), and any Left failure is returned as it came
 * in.
 */
package app.notification.router

import app.either2.Either
import domain.profile.UserProfile

internal object AccountNameMapperCopy : Function1<Either<Throwable, UserProfile?>, Either<Throwable, String?>> {
    override fun invoke(p1: Either<Throwable, UserProfile?>): Either<Throwable, String?> {
        val response = p1
        val mappedResponse: Either<Throwable, String?> = when (response) {
            is Either.Right -> Either.Right(response.value?.phoneNumber)
            is Either.Left -> response
        }
        return mappedResponse
    }
}
