/*
 * Prices a quantity by multiplying it by PriceMath.grossUpPrice of the market price and slippage.
 * The result is rounded up to two decimals and returned as a string, so 10.001 becomes "10.01".
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import app.pricing.util.PriceMath
import java.math.BigDecimal
import java.math.RoundingMode

object TradePriceCalculator : (BigDecimal, CryptoAsset, Double) -> String {
    /**
     * Both setScale steps round UP, so the final two-decimal amount is never below the exact
     * product.
     */
    override fun invoke(
        value: BigDecimal,
        asset: CryptoAsset,
        slippagePercent: Double,
    ): String = value
        .multiply(PriceMath.grossUpPrice(asset.marketPrice.value, slippagePercent))
        .setScale(20, RoundingMode.UP)
        .setScale(2, RoundingMode.UP)
        .toString()
}
