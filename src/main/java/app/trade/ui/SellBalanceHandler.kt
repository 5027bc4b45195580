/*
 * Builds the sell screen's secondary field from a wallet-balance result. On a Right it takes the
 * first balance and derives the currency icon, name and formatted balance text. It enables the
 * field only when the asset lists SELL among its available operations. A Left leaves
 * secondaryFieldState unchanged.
 */
package app.trade.ui

import app.either2.Either
import app.image.ImageSource
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel
import com.galnobex.wallets.domain.model.WalletBalances
import currency.MoneyFormatter

class SellBalanceHandler(

    private val model: SellCryptoViewModel,

    private val asset: CryptoAsset

) : (Either<*, *>) -> Unit {

    override fun invoke(result: Either<*, *>) {

        val right = result as? Either.Right<*>

        if (right != null) {

            // first() throws NoSuchElementException if the balances list is empty.
            val money = (right.value as WalletBalances).balances.first()
            val currency = money.currency
            val fiatCurrencyDataImage = androidx.lifecycle.k_2.D(model.resourceManager, currency)
            val imageSource = ImageSource.DrawableRes(fiatCurrencyDataImage)
            val fiatCurrencyName = currency.name

            val moneyVal = money.value
            val moneyCurr = money.currency

            val sign = MoneyFormatter.currencySign(moneyCurr)

            // Value then sign, e.g. 12.50 with sign € gives "12.50 €", which is then inserted into
            // the exchange_tv_balance string.
            val balanceValue = "$moneyVal $sign"

            val balance = model.resourceManager.getString(R.string.exchange_tv_balance, balanceValue)

            val contains = asset.availableOperations.contains(CryptoOperation.SELL)

            // Each balance update also resets estimated-amount info and error text on the field.
            val state = TradeCryptoCurrencyData(

                currency = fiatCurrencyName,

                currencyIcon = imageSource,

                balanceValue = balance,

                showEstimatedAmountInfo = false,

                errorText = null,

                enabled = contains

            )

            model.secondaryFieldState.value = state
        }
    }
}
