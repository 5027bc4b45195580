/*
 * Reduces API results and errors to MPSDKError values. The result-level extensions pass a
 * NetworkError's error to the matching ApiError mapper and map GenericError2 to GENERIC_ERROR. The
 * ApiError mapper gives fixed values for transport and common errors and passes a DomainApiError's
 * payload to the AccountErrorSource mapper. The union variant reuses that mapper for non-domain
 * errors; for domain errors it unwraps branch A and treats branch B as UNKNOWN_ERROR.
 */
package com.galnobex.mpsdk.api.io

import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import result.ApiResult
import result.GenericError2
import result.NetworkError

fun ApiResult<out AccountErrorSource>.toMPSDKEnumError(): MPSDKError =
    when (this) {
        is NetworkError -> error.toMPSDKEnumError()
        is GenericError2 -> MPSDKError.GENERIC_ERROR
    }

fun ApiResult<out Union.U2<out AccountErrorSource, *>>.unionToMPSDKEnumError(): MPSDKError =
    when (this) {
        is NetworkError -> error.unionToMPSDKEnumError()
        is GenericError2 -> MPSDKError.GENERIC_ERROR
    }

fun ApiError<out AccountErrorSource>.toMPSDKEnumError(): MPSDKError =
    when (this) {
        is errors.NetworkError.NoNetworkError -> MPSDKError.OFFLINE_ERROR
        is errors.NetworkError.GenericError2 -> MPSDKError.GENERIC_ERROR
        // A silent error becomes SESSION_EXPIRED, and no other branch here produces that value.
        CommonAPIError.SilentError -> MPSDKError.SESSION_EXPIRED
        CommonAPIError.EmptyError,
        is CommonAPIError.GenericError,
        is CommonAPIError.UnknownError,
        is errors.DomainError,
        CommonAPIError.PlainError -> MPSDKError.UNKNOWN_ERROR
        is DomainApiError -> error.toMPSDKEnumError()
    }

/**
 * The cast narrows the declared type only so these cases can be delegated; DomainApiError, the one
 * case that carries the union, is handled separately below.
 */
@Suppress("UNCHECKED_CAST")
fun ApiError<out Union.U2<out AccountErrorSource, *>>.unionToMPSDKEnumError(): MPSDKError =
    when (this) {
        is errors.NetworkError.NoNetworkError,
        is errors.NetworkError.GenericError2,
        CommonAPIError.SilentError,
        CommonAPIError.PlainError,
        CommonAPIError.EmptyError,
        is CommonAPIError.GenericError,
        is errors.DomainError,
        is CommonAPIError.UnknownError -> (this as ApiError<out AccountErrorSource>).toMPSDKEnumError()
        is DomainApiError -> when (val error = error) {
            is Union.U2.A -> (error as Union.U2.A<AccountErrorSource>).value.toMPSDKEnumError()
            is Union.U2.B -> MPSDKError.UNKNOWN_ERROR
        }
    }

/**
 * Unverified identity has no dedicated SDK value and falls back to UNKNOWN_ERROR.
 */
fun AccountErrorSource.toMPSDKEnumError(): MPSDKError =
    when (this) {
        AccountErrorSource.AccountLockedError -> MPSDKError.ACCOUNT_LOCKED_ERROR
        AccountErrorSource.UnverifiedUserIdentityError -> MPSDKError.UNKNOWN_ERROR
    }
