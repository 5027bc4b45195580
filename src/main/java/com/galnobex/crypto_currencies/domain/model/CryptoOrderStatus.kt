/*
 * Lists the two outcomes an order can end with: completed or failed.
 */
package com.galnobex.crypto_currencies.domain.model

enum class CryptoOrderStatus {
    COMPLETED,
    FAILED
}
