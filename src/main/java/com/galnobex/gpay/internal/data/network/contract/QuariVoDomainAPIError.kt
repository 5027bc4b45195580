/*
 * Sealed error type backed by an enum of codes, with a string check for raw codes and an extension
 * mapping each error object to its code.
 */
package com.galnobex.gpay.internal.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = QuariVoDomainAPIError.Code::class)
sealed interface QuariVoDomainAPIError {
    enum class Code {
        INVALID_CLIENT_ID,
        PROVISIONING_NOT_AUTHORIZED;

        companion object {
            private val valuesSet = values()
                .map { it.name }
                .toSet()

            /**
             * Exact-name match only, so null, lowercase or unknown strings give false and valueOf
             * is never reached with them.
             */
            fun hasValue(value: String?): Boolean =
                value in valuesSet
        }
    }
}

val QuariVoDomainAPIError.code: QuariVoDomainAPIError.Code
    get() = when(this) {
        InvalidClientId -> QuariVoDomainAPIError.Code.INVALID_CLIENT_ID
        NotAuthorized -> QuariVoDomainAPIError.Code.PROVISIONING_NOT_AUTHORIZED
    }
