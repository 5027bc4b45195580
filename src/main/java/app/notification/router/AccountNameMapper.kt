/*
 * Turns a profile lookup result into the profile's phone number. A Right profile gives Right of
 * its phoneNumber, a null profile gives Right(null), and a Left is passed on unchanged.
 */
package app.notification.router

import app.either2.Either
import domain.profile.UserProfile

internal object AccountNameMapper : Function1<Either<Throwable, UserProfile?>, Either<Throwable, String?>> {
    override fun invoke(p1: Either<Throwable, UserProfile?>): Either<Throwable, String?> {
        val response = p1
        val mappedResponse: Either<Throwable, String?> = when (response) {
            is Either.Right -> Either.Right(response.value?.phoneNumber)
            is Either.Left -> response
        }
        return mappedResponse
    }
}
