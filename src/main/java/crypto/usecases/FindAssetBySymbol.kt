/*
 * Looks up one asset by symbol, ignoring case, and pairs it with the volume fee percentage.
 */
package crypto.usecases

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoAssets

class FindAssetBySymbol(val assets: CryptoAssets, val symbol: String) {

    operator fun invoke(): Pair<CryptoAsset, Double> {
        // first throws NoSuchElementException when nothing matches, and the earliest match wins.
        val asset = assets.assets.first { it.symbol.compareTo(symbol, ignoreCase = true) == 0 }
        return Pair(asset, assets.volumeFeePercentage)
    }

}
