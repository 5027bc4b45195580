/*
 * Reports whether a buy would exceed the balance. It multiplies the amount by the PriceMath
 * gross-up price of the asset at the view model's rate, and is true only when that product is
 * strictly greater than balance.value.
 */
package app.trade.ui

import app.pricing.util.PriceMath
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import com.galnobex.domain.money.Money
import java.math.BigDecimal

class InsufficientBalanceCheck(
    private val viewModel: BuyCryptoViewModel
) : (BigDecimal, Money, CryptoAsset) -> Boolean {
    override fun invoke(amount: BigDecimal, balance: Money, asset: CryptoAsset): Boolean {
        val amountWithFees = PriceMath.grossUpPrice(asset.marketPrice.value,  viewModel.rate) * amount
        return amountWithFees > balance.value
    }
}
