/*
 * Works as a pass-through mapping step: a Left's value text goes to a_2.a.c, and every input, Left
 * or Right, is returned unchanged.
 */
package app.security

import app.either2.Either
import logging.a_2
import result.ApiResult

class FailureLogger : (Either<ApiResult<*>, Boolean>) -> Either<ApiResult<*>, Boolean> {
    override fun invoke(either: Either<ApiResult<*>, Boolean>): Either<ApiResult<*>, Boolean> {
        if (either is Either.Left)
            a_2.a.c(either.value.toString())
        return either

    }
}
