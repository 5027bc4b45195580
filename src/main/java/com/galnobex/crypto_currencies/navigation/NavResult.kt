/*
 * Defines the seven navigation requests the host fragment turns into navigate calls, each carrying
 * only what its destination needs: a symbol and name, a symbol, an order, or an asset.
 */
package com.galnobex.crypto_currencies.navigation

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoOrder

/**
 * Navigation events emitted by [CryptoCurrenciesNavRouter].
 */
sealed interface NavResult {
    data class OpenAssetDetails(val symbol: String, val name: String): NavResult
    data class OpenCryptoOrders(val symbol: String): NavResult
    data class OpenCryptoOrderDetails(val order: CryptoOrder): NavResult
    data class OpenBuyCrypto(val asset: CryptoAsset): NavResult
    /**
     * The dashboard variants carry the same asset as the plain ones and reach the same directions
     * in the host.
     */
    data class OpenDashboardBuyCrypto(val asset: CryptoAsset): NavResult
    data class OpenSellCrypto(val asset: CryptoAsset): NavResult
    data class OpenDashboardSellCrypto(val asset: CryptoAsset): NavResult
}
