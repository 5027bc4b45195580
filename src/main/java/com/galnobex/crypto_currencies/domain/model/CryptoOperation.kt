/*
 * Names the two directions a crypto order can take: buy or sell.
 */
package com.galnobex.crypto_currencies.domain.model

enum class CryptoOperation {
    BUY,
    SELL
}
