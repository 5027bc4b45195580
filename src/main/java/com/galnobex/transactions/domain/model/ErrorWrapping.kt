package com.galnobex.transactions.domain.model

import errors.NetworkError

/*
 * One error step of the app's streams under the names its callers use: logs a stream's failure and
 * wraps it as the network error that a Left carries, as PreferencesFlowMapper.logErrorAndWrap does.
 * The first argument, or the receiver, is the logger the caller names.
 */

fun logErrorAndWrap(logger: Any?, error: Throwable, cause: Throwable, message: String?): NetworkError.GenericError2 {
    dp0.a_2.d(cause)
    return NetworkError.GenericError2(error, message)
}

@JvmName("logErrorAndWrapWith")
fun Any?.logErrorAndWrap(error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(this, error, cause, message)

fun mapToApiError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

fun toFailure(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

fun toGenericError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

fun createGenericError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

fun Any?.toApiError(error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(this, error, cause, message)

fun Any?.toUnexpectedFailure(error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(this, error, cause, message)

object ErrorUtil {
    @JvmStatic
    fun logErrorAndWrap(logger: Any?, error: Throwable, cause: Throwable, message: String?) =
        com.galnobex.transactions.domain.model.logErrorAndWrap(logger, error, cause, message)
}
