package com.galnobex.cards

import app.either2.Either
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError

/** The server's error code carried by an API error, whatever shape the app gave it. */
fun ApiError<*>.errorCode(): String? = when (this) {
    is CommonAPIError.UnknownError -> code.substringAfter(" - ")
    is DomainApiError<*> -> codeOf(error)
    else -> toString()
}

private fun codeOf(value: Any?): String? = when (value) {
    is Union.U2.A<*> -> codeOf(value.value)
    is Union.U2.B<*> -> codeOf(value.value)
    is Enum<*> -> value.name
    is AccountErrorSource.AccountLockedError -> "ACCOUNT_LOCKED"
    is AccountErrorSource.UnverifiedUserIdentityError -> "UNVERIFIED_USER_IDENTITY"
    null -> null
    else -> value.javaClass.getMethod("getCode").invoke(value).let { (it as? Enum<*>)?.name ?: it.toString() }
}

/** The Right value, or a failure naming the Left. */
fun <T> Either<*, T>.right(): T = when (this) {
    is Either.Right -> value
    is Either.Left -> throw AssertionError("expected a result, got $value")
}

/** The error code of a Left, or a failure when the call succeeded. */
fun Either<*, *>.leftCode(): String? = when (this) {
    is Either.Left -> (value as ApiError<*>).errorCode()
    is Either.Right -> throw AssertionError("expected an error, got $value")
}
