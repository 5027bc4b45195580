/*
 * Maps API errors to session actions on a SessionNetworkController. SilentError is treated as an
 * unauthenticated session and PlainError as insufficient permissions. A domain error whose payload
 * is an AccountErrorSource with code ACCOUNT_LOCKED reports a locked account. The same applies
 * when the payload is a Union whose any value is such an error. Every other error is ignored.
 */
@file:JvmName("SessionNetworkControllerKt")

package com.galnobex.network

import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.any
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import errors.NetworkError
import errors.code

fun SessionNetworkController.onError(error: ApiError<*>) {
    when (error) {
        is NetworkError.GenericError2, CommonAPIError.EmptyError,
        is CommonAPIError.GenericError, is CommonAPIError.UnknownError, is NetworkError.NoNetworkError -> {
            // do nothing
        }

        CommonAPIError.SilentError -> {
            this.onUnauthenticated()
        }

        CommonAPIError.PlainError -> {
            this.onInsufficientPermissions()
        }

        is DomainApiError -> {
            // The unwrapped payload shadows the outer error. A Union is checked one level deep
            // through any, so nested unions are not searched.
            when (val error = error.error) {
                is AccountErrorSource -> onErrorHandle(error)
                is Union -> {
                    when (val errorI = error.any) {
                        is AccountErrorSource -> onErrorHandle(errorI)
                        else -> {}
                    }
                }

                else -> Unit
            }
        }

        else -> {}
    }
}

private fun SessionNetworkController.onErrorHandle(
    h: AccountErrorSource,
) {
    when (h.code) {
        AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED -> {
            this.onAccountLocked()
        }

        else -> {
        }
    }
}
