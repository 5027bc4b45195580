/*
 * Inverts the Boolean inside a success result, so Right(true) becomes Right(false) and
 * Right(false) becomes Right(true). An error result is returned as it is, with its error
 * untouched.
 */
package loyalty.cards

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import kotlin.jvm.internal.Lambda

class NegateBooleanLambda : Lambda<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, kotlin.Boolean>>(1), kotlin.jvm.functions.Function1<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, kotlin.Boolean>, app.either2.Either<errors.ApiError<errors.AccountErrorSource>, kotlin.Boolean>> { override fun invoke(it: Either<ApiError<AccountErrorSource>, Boolean>): Either<ApiError<AccountErrorSource>, Boolean> = when (it) {
        is app.either2.Either.Left -> it
        is app.either2.Either.Right -> Either.Right(value = !it.value)
    } }
