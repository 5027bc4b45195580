/*
 * Reports whether the held asset quantity is smaller than the entered amount divided by the
 * fee-adjusted market price. It returns true when the amount needs more units than are held.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel
import com.galnobex.domain.money.Money
import app.pricing.util.PriceMath
import java.math.BigDecimal
import java.math.RoundingMode

class SellAmountAvailabilityCheck(private val viewModel: SellCryptoViewModel) : (BigDecimal, Money, CryptoAsset) -> Boolean {

    override fun invoke(amount: BigDecimal, balance: Money, asset: CryptoAsset): Boolean {

        val appCurrencyValue = asset.quantity

        val hundred = PriceMath.HUNDRED
        val marketPrice = asset.marketPrice.value
        val adjustedPrice = PriceMath.deductFeePrice(marketPrice, viewModel.rate)
        val enetredAmountConvertedToDolars = amount.divide(
            adjustedPrice,
            20,
            RoundingMode.DOWN
        )
        // E.g. quantity 0.5, amount 20000 and adjusted price 30000: 0.5 < 0.6666… gives true.
        return appCurrencyValue < enetredAmountConvertedToDolars
    }
}
