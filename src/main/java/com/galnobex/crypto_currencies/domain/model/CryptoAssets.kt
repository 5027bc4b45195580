/*
 * Pairs the list of crypto assets with one shared volume fee percentage.
 */
package com.galnobex.crypto_currencies.domain.model

data class CryptoAssets(
    val volumeFeePercentage: Double,
    val assets: List<CryptoAsset>
)
