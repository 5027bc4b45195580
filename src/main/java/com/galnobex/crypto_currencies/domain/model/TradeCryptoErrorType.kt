/*
 * Lists the four failure codes a TradeCryptoError can carry.
 */
package com.galnobex.crypto_currencies.domain.model

enum class TradeCryptoErrorType {
    FAILED_ON_CRYPTO_EXCHANGE,
    FAILED_ON_USER_WALLET_TRANSFER,
    INSUFFICIENT_BALANCE,
    OPERATION_DISABLED
}
