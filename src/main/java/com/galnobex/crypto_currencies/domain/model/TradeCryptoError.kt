/*
 * Wraps one TradeCryptoErrorType code, and the annotation names that enum.
 */
package com.galnobex.crypto_currencies.domain.model

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = TradeCryptoErrorType::class)
data class TradeCryptoError(
    val code: TradeCryptoErrorType
)
