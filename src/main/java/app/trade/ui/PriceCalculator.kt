/*
 * Converts an amount to an asset quantity. It divides the amount by the market price after
 * PriceMath.deductFeePrice applies the fee rate, truncates to 8 decimals and returns the quantity
 * as text.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import app.pricing.util.PriceMath
import java.math.BigDecimal
import java.math.RoundingMode

object PriceCalculator: (BigDecimal, CryptoAsset, Double) -> String {
    override fun invoke(value: BigDecimal, asset: CryptoAsset, feeRate: Double): String {
        val hundred = PriceMath.HUNDRED
        val marketPrice = asset.marketPrice.value
        val adjustedPrice = PriceMath.deductFeePrice(marketPrice, feeRate)
        // Rounding down at scale 20 and then at 8 never rounds up, e.g. 100 with an adjusted price
        // of 30000 gives 0.00333333.
        val rawQuantity = value.divide(adjustedPrice, 20, RoundingMode.DOWN)
        val quantity = rawQuantity.setScale(8, RoundingMode.DOWN)
        return quantity.toString()

    }
}
