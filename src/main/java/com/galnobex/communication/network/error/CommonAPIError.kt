/*
 * Sealed DomainError hierarchy for common API failures, so `when` expressions over it are
 * exhaustive; Type lists the known error names.
 */
package com.galnobex.communication.network.error

import errors.DomainError
import errors.ErrorDetailsMessage

sealed interface CommonAPIError : DomainError {

    object PlainError : CommonAPIError
    object SilentError : CommonAPIError
    object EmptyError : CommonAPIError

    data class GenericError(val errorDetails: ErrorDetailsMessage?) : CommonAPIError

    data class UnknownError(val code: String) : CommonAPIError

    enum class Type {
        INTERNAL_SERVER_ERROR,
        NOT_AUTHENTICATED,
        NOT_FOUND,
        INSUFFICIENT_PERMISSIONS,
        UNKNOWN;

        companion object {
            /**
             * Holds every constant name, so a raw string can be checked before calling valueOf,
             * which throws on unknown names.
             */
            @JvmField
            val valuesSet: Set<String> = values().map { it.name }.toSet()
        }
    }
}
