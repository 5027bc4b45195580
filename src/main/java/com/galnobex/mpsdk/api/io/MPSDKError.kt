/*
 * Defines five SDK error kinds, each convertible to an exception, and parses a kind from its exact
 * name string, giving an empty Optional for null or unknown names.
 */
package com.galnobex.mpsdk.api.io

import com.galnobex.mpsdk.api.io.exception.AccountLockedException
import com.galnobex.mpsdk.api.io.exception.GenericErrorException
import com.galnobex.mpsdk.api.io.exception.NoNetworkException
import com.galnobex.mpsdk.api.io.exception.SessionExpiredException
import java.util.Optional

enum class MPSDKError {
    OFFLINE_ERROR,
    UNKNOWN_ERROR,
    ACCOUNT_LOCKED_ERROR,
    SESSION_EXPIRED,
    GENERIC_ERROR;

    fun asException(): Exception = when (this) {
        OFFLINE_ERROR -> NoNetworkException()
        UNKNOWN_ERROR -> Exception("Unknown error")
        ACCOUNT_LOCKED_ERROR -> AccountLockedException()
        SESSION_EXPIRED -> SessionExpiredException()
        GENERIC_ERROR -> GenericErrorException()
    }

    companion object {
        /**
         * Built once from all constants and keyed by name, so lookup is case-sensitive:
         * "offline_error" gives empty.
         */
        private val stringErrorMap = values().associateBy { it.name }
        fun of(value: String?): Optional<MPSDKError> = Optional.ofNullable(stringErrorMap[value])
    }
}
