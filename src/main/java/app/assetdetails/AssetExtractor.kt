/*
 * Unwraps an asset-and-number pair, returning only the asset and discarding the number.
 */
package app.assetdetails

import com.galnobex.crypto_currencies.domain.model.CryptoAsset

internal class AssetExtractor {
    suspend operator fun invoke(result: Pair<CryptoAsset, Double>): CryptoAsset {
        return result.first
    }
}
