/*
 * Converts a fiat value into a crypto quantity using the PriceMath gross-up price; for example,
 * 100 at a price of 3 gives 33.33333334, because both roundings go up.
 */
package app.trade.ui

import app.pricing.util.PriceMath
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import java.math.BigDecimal
import java.math.RoundingMode

object CryptoAmountCalculator : (BigDecimal, CryptoAsset, Double) -> String {
    override fun invoke(value: BigDecimal, asset: CryptoAsset, rate: Double): String {
        return value.divide(PriceMath.grossUpPrice(asset.marketPrice.value,  rate), 20, RoundingMode.UP).setScale(8, RoundingMode.UP).toString()
    }
}
