/*
 * Holds the text values that CryptoAssetItem renders for one asset row; every field is a String.
 */
package crypto.asset

data class CryptoAssetItemData(
    val name: String,
    val symbol: String,
    val cryptoIconUrl: String,
    val marketPrice: String,
    val priceChangePercentage: String,
    val quantity: String,
    val quantityMarketPrice: String,
)
