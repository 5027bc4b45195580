/*
 * Turns a login-check Either into a source: a Left is wrapped by k_2.d, and a Right's Boolean
 * picks which supplier runs.
 */
package auth

import app.either2.Either
import dj0.k_2

class AuthStateMapper(
    val ifLogged: () -> k_2<*>,
    val ifNotLogged: () -> k_2<*>
): (Either<*, *>) -> k_2<*> {
    override fun invoke(it: Either<*, *>): k_2<*> {
        return when (it) {
            is Either.Left -> k_2.d(it)
            is Either.Right -> {
                // A Right holding anything but a Boolean throws ClassCastException here.
                if (it.value as Boolean) ifLogged()
                else ifNotLogged()
            }
        }
    }
}
