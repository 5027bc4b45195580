/*
 * Pairs an Int amount with a unit; the empty companion allows extensions on it.
 */
package com.galnobex.crypto_currencies.domain.model

data class CryptoTimeInterval (
    val amount: Int,
    val unit: CryptoTimeIntervalUnit
) {
    companion object
}
