/*
 * Keeps every Left, and keeps a Right only when it carries a non-null user log-in.
 */
package app.analytics3

import app.either2.Either
import user.UserLogIn

class HasUserFilter : (Either<*, UserLogIn?>) -> Boolean {
    override fun invoke(value: Either<*, UserLogIn?>): Boolean = when (value) {
        is Either.Left -> true
        is Either.Right -> value.value != null
    }
}
